/*
 * Retry prompt: OK resends by SMS through the owner; back records the failure via onSendFailed,
 * alerting if the store throws.
 */
package unnamed;

import javax.microedition.rms.RecordStoreException;

class SmsRetryScreen extends OkCommandScreen {

	private final RequestScreen owner;

	SmsRetryScreen(RequestScreen owner, String title) {
		super(title);
		this.owner = owner;
	}

	public void goBack() {
		try {
			owner.onSendFailed();
		} catch (RecordStoreException e) {
			owner.showFailure();
		}
	}

	protected void onOk() {
		owner.retryBySms();
	}

}
