package unnamed;

import javax.microedition.rms.RecordStoreException;

import mobile.banking.MBanking;

/**
 * BaseFormScreen's send, the twin of RequestSendTask.
 */
class FormSendTask implements Runnable {

	private final BaseFormScreen owner;

	FormSendTask(BaseFormScreen owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			// Runs off the UI thread: after a half-second pause it saves the record, then fills
			// the request, then sends it, in that order.
			Thread.sleep(500);
			owner.prepareRecord();
			MBanking.getNavigator().showProgress(StringTable.getString(497));
			owner.fillRequest();
			MBanking.getNavigator().showProgress(StringTable.getString(498));
			owner.send(AppConfig.mode);
		} catch (RecordStoreException e) {
			owner.onError();
		} catch (Exception e) {
			MBanking.getNavigator().hideProgress();
			MBanking.getNavigator().showMessage(StringTable.getString(489));
		}
	}

}
