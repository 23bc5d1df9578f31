package unnamed;

import mobile.banking.MBanking;

/**
 * Add account when the user keeps no list of his own (userMode not 1): asks the bank for all of
 * the user's accounts. The reply (AccountUpdateReplyTask) puts them in the list.
 */
public class FetchAccountsScreen extends RequestScreen {

    public FetchAccountsScreen() {
        form.setTitle(StringTable.getString(208));
    }

    /**
     * A request without an account name asks for every account.
     */
    protected BankRequest createRequest() {
        return new AccountInquiryRequest();
    }

    protected StoredRequestRecord createRecord() {
        return new RequestRecord();
    }

    protected void submit() {
        this.store = MBanking.getAppContext().getSentRequestStore();
        this.request = createRequest();
        this.record = createRecord();
        sendInBackground();
    }
}
