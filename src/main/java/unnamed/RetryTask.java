package unnamed;

import javax.microedition.rms.RecordStoreException;

/**
 * BaseFormScreen's offer to send by SMS, the twin of RetryTask2: OK sends, back gives up.
 */
class RetryTask extends CommandScreen2 {

	private final BaseFormScreen owner;

	RetryTask(BaseFormScreen owner, String title) {
		super(title);
		this.owner = owner;
	}

	public void goBack() {
		try {
			owner.onReject();
		} catch (RecordStoreException e) {
			owner.onError();
		}
	}

	protected void onBack() {
		owner.startSyncTask();
	}

}
