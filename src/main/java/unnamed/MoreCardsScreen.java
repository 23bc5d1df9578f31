package unnamed;

import mobile.banking.MBanking;

/**
 * Asks the bank again for the entries of the account last picked in CardServiceAccountScreen; the reply
 * adds them to CardServiceSelectScreen. It has no form of its own: CardServiceSelectScreen calls submit.
 */
public class MoreCardsScreen extends RequestScreen {

	protected BankRequest createRequest() {
		KeyedValue more = new KeyedValue();
		more.setRequestType(2);
		more.setValue(CardServiceAccountScreen.listRequest.getValue());
		return more;
	}

	protected StoredRequestRecord createRecord() {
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
