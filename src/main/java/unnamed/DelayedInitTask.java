package unnamed;

class DelayedInitTask implements Runnable {

	private final PaymentConfirmScreen owner;

	DelayedInitTask(PaymentConfirmScreen owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			// If the thread is interrupted during the pause, the payment is not processed.
			Thread.sleep(500);
			owner.processPayment(AppConfig.mode);
		} catch (InterruptedException e) {
		}
	}

}
