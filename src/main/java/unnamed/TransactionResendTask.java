/*
 * Waits half a second, then has the owning screen resend with AppConfig.mode. An interrupted sleep
 * skips the resend.
 */
package unnamed;

class TransactionResendTask implements Runnable {

	private final TransactionDetailScreen owner;

	TransactionResendTask(TransactionDetailScreen owner) {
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
