/*
 * Waits half a second, then resends the card service request; an interrupt skips it.
 */
package unnamed;

class PaymentResendTask implements Runnable {

	private final CardServiceDetailsScreen owner;

	PaymentResendTask(CardServiceDetailsScreen owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			Thread.sleep(500);
			owner.resend(AppConfig.mode);
		} catch (InterruptedException e) {
		}
	}

}
