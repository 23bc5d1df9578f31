package unnamed;

import javax.microedition.rms.RecordStoreException;

class RetryTask2 extends CommandScreen2 {

	private final TransferScreen owner;

	RetryTask2(TransferScreen owner, String title) {
		super(title);
		this.owner = owner;
	}

	public void goBack() {
		// If interrupting the owner fails with a storage error, the owner's failure screen is
		// shown instead.
		try {
			owner.onInterrupted();
		} catch (RecordStoreException e) {
			owner.showFailure();
		}
	}

	protected void onBack() {
		owner.retryLater();
	}

}
