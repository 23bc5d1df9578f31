package unnamed;

import javax.microedition.rms.RecordStoreException;

import mobile.banking.MBanking;

/**
 * BaseFormScreen's send by SMS after a failed internet send, the twin of RequestSmsRetryThread.
 */
class FormSmsRetryThread extends Thread {

	private final BaseFormScreen owner;

	FormSmsRetryThread(BaseFormScreen owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			Thread.sleep(500);
			owner.send(0);
		} catch (RecordStoreException e) {
			owner.onError();
		} catch (Exception e) {
			MBanking.getNavigator().hideProgress();
			MBanking.getNavigator().showMessage(StringTable.getString(489));
		}
	}

}
