package unnamed;

import mobile.banking.MBanking;

/**
 * Balance inquiry (S441): pick an account; the type-11 reply shows its balance.
 */
public class BalanceInquiryScreen extends PagedListForm {

	public BalanceInquiryScreen() {
		form.setTitle(StringTable.getString(441));
	}

	protected BankRequest createRequest() {
		KeyedValue balance = new KeyedValue();
		balance.setRequestType(11);
		return balance;
	}

	protected StoredRequestRecord createRecord() {
		return new RequestRecord();
	}

	protected void submit() {
		store = MBanking.getAppContext().getRequestStore();
		sendInBackground();
	}
}
