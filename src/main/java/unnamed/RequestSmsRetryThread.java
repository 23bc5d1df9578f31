/*
 * Retries a request over SMS on its own thread, started by RequestScreen.retryBySms when the user
 * confirms SmsRetryScreen.
 */
package unnamed;

import javax.microedition.rms.RecordStoreException;

import mobile.banking.MBanking;

class RequestSmsRetryThread extends Thread {

	private final RequestScreen owner;

	RequestSmsRetryThread(RequestScreen owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			// Waits half a second, then transfers with mode 0 whatever AppConfig.mode holds.
			Thread.sleep(500);
			owner.sendRequest(0);
		} catch (RecordStoreException e) {
			owner.showFailure();
		} catch (Exception e) {
			MBanking.getNavigator().hideProgress();
			MBanking.getNavigator().showError(StringTable.getString(489));
		}
	}

}
