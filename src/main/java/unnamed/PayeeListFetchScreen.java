/*
 * Fetches the payee list with a type-10 PayeeListRequest; after the reply it returns to the parent
 * screen with no success notice and no retry.
 */
package unnamed;

import javax.microedition.lcdui.Command;

import mobile.banking.MBanking;

public class PayeeListFetchScreen extends RequestScreen

{

	protected BankRequest createRequest() {
		return new PayeeListRequest();
	}

	protected StoredRequestRecord createRecord() {
		return new RequestRecord();
	}

	protected boolean canRetry() {

		return false;
	}

	protected void submit() {
		this.request = createRequest();
		this.record = this.createRecord();
		this.store = MBanking.getAppContext().getRequestStore();

		AppState.pendingItems.clear();
		this.sendInBackground();
	}

	protected BaseScreen getNextScreen() {
		return parentScreen;
	}

	protected BaseScreen getReturnScreen() {
		return parentScreen;
	}

	public void showSuccessMessage() {

	}

	/**
	 * Exposes confirmCommand so that PayeesMenuScreen can start the fetch without this screen
	 * being shown.
	 */
	public Command getCommand() {
		return confirmCommand;
	}

}
