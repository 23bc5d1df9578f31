package unnamed;

import javax.microedition.rms.RecordStoreException;

import mobile.banking.MBanking;

class LoginWorker implements Runnable {

	private final BasePagedScreen owner;

	LoginWorker(BasePagedScreen owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			// Runs off the UI thread: after a half-second pause it fills the record, then the
			// request, then runs the transfer, in that order.
			Thread.sleep(500);
			BasePagedScreen.fillRecordOf(owner);
			MBanking.getNavigator().showProgress(StringTable.getString(497));
			BasePagedScreen.fillRequestOf(owner);
			MBanking.getNavigator().showProgress(StringTable.getString(498));
			owner.executeTransfer(AppConfig.mode);
		} catch (RecordStoreException e) {
			owner.showFailure();
		} catch (Exception e) {
			MBanking.getNavigator().hideProgress();
			MBanking.getNavigator().showError(StringTable.getString(489));
		}
	}

}
