package unnamed;

import mobile.banking.MBanking;

/**
 * Card and account service (S449): pick an account; the reply (CardServiceListReplyTask) lists its entries
 * in CardServiceSelectScreen.
 */
public class CardServiceAccountScreen extends PagedListForm {

	/**
	 * The last list request, whose account MoreCardsScreen asks again for more entries.
	 */
	static KeyedValue listRequest;

	public CardServiceAccountScreen() {
		form.setTitle(StringTable.getString(452));
	}

	protected BankRequest createRequest() {
		listRequest = new KeyedValue();
		listRequest.setRequestType(2);
		return listRequest;
	}

	protected StoredRequestRecord createRecord() {
		return new RequestRecord();
	}

	/**
	 * The entries of an earlier reply are dropped before the new list is asked for.
	 */
	protected void submit() {
		AppState.accountList.removeAllElements();
		store = MBanking.getAppContext().getDataStore();
		sendInBackground();
	}
}
