package unnamed;

import javax.microedition.rms.RecordStoreException;

/**
 * BaseFormScreen's offer to send by SMS, the twin of SmsRetryScreen: OK sends, back gives up.
 */
class CardSmsRetryScreen extends OkCommandScreen {

	private final BaseFormScreen owner;

	CardSmsRetryScreen(BaseFormScreen owner, String title) {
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

	protected void onOk() {
		owner.startSyncTask();
	}

}
