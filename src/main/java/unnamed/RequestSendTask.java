/*
 * Runnable started by RequestScreen.sendInBackground: after a 500 ms pause it fills the record,
 * then the request, updating the progress text between steps, and sends in AppConfig.mode. Store
 * errors show the failure alert; other exceptions hide progress and show an error.
 */
package unnamed;

import javax.microedition.rms.RecordStoreException;

import mobile.banking.MBanking;

class RequestSendTask implements Runnable {

	private final RequestScreen owner;

	RequestSendTask(RequestScreen owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			Thread.sleep(500);
			RequestScreen.fillRecordOf(owner);
			MBanking.getNavigator().showProgress(StringTable.getString(497));
			RequestScreen.fillRequestOf(owner);
			MBanking.getNavigator().showProgress(StringTable.getString(498));
			owner.sendRequest(AppConfig.mode);
		} catch (RecordStoreException e) {
			owner.showFailure();
		} catch (Exception e) {
			MBanking.getNavigator().hideProgress();
			MBanking.getNavigator().showError(StringTable.getString(489));
		}
	}

}
