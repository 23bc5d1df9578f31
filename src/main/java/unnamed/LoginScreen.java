package unnamed;

import mobile.banking.MBanking;

/**
 * Asks the bank again for the entries of the account last picked in MainOptionScreen; the reply
 * adds them to CardListScreen2. It has no form of its own: CardListScreen2 calls submit.
 */
public class LoginScreen extends TransferScreen {

	protected ItemBase createRequest() {
		KeyedValue more = new KeyedValue();
		more.setRequestType(2);
		more.setValue4(MainOptionScreen.listRequest.getValue());
		return more;
	}

	protected Request createRecord() {
		return new RequestRecord();
	}

	public void submit() {
		request = createRequest();
		record = createRecord();
		store = MBanking.getAppContext().getDataStore();
		sendInBackground();
	}

	/**
	 * The list is refilled in place, so no notice covers it.
	 */
	public void showSuccessMessage() {
	}
}
