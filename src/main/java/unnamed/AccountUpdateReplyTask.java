/*
 * Handles the encrypted reply to an account request. It loads the sent RequestRecord, decrypts
 * pendingData with its key and parses the result as an account list. An incomplete success
 * refreshes the balance, value and active flag of the one cached account. A complete success puts
 * every returned account into AppState.accounts, and in mode 1 keeps each account's confirmed flag
 * and saves it unless readOnly is set. An open AccountListScreen is refreshed, and the reply is
 * passed to handleResponse.
 */
package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

public class AccountUpdateReplyTask extends ResponseHandler {

    /**
     * Index 0 is empty, so account type numbers 1 to 5 index their names directly.
     */
    public static String[] accountTypeNames = {"", StringTable.getString(194), StringTable.getString(195), StringTable.getString(196), StringTable.getString(197), StringTable.getString(198)};

    public AccountUpdateReplyTask(int id, byte[] data) {
        this.recordId = id;
        this.pendingData = data;
    }

    public String execute() throws InvalidCipherTextException {
        String message = "";
        RequestRecord record = (RequestRecord) MBanking.getAppContext().getDataStore().load(recordId, new RequestRecord().getClass());
        if (record != null) {
            byte[] decrypted = CryptoUtil.decrypt(pendingData, Codec.decode(record.getKey()), "4");
            // new String decodes with the platform default encoding.
            ParsedAccountList reply = new ParsedAccountList(new String(decrypted));
            if (reply.isSuccess()) {
                Vector accounts = reply.getItems();
                AccountRecord entry = (AccountRecord) accounts.elementAt(0);
                if (!reply.isComplete()) {
                    // The account must already be cached, because its fields are set without a
                    // null check.
                    AccountRecord existing = (AccountRecord) AppState.accounts.get(entry.getAccountNumber());
                    existing.setBalance(entry.getBalance());
                    existing.setValue(entry.getValue());
                    existing.setActive(true);
                } else {
                    for (int i = 0; i < accounts.size(); i++) {
                        entry = (AccountRecord) accounts.elementAt(i);
                        if (AppState.mode == 1) {
                            AccountRecord current = (AccountRecord) AppState.accounts.get(entry.getAccountNumber());
                            if (current != null) {
                                // Carries the cached entry's confirmed flag over to the new entry
                                // that replaces it.
                                entry.setConfirmed(current.isConfirmed());
                            }
                            if (!AppState.readOnly) {
                                MBanking.getAppContext().getAccountStore().save(entry);
                            }
                        }
                        AppState.accounts.put(entry.getAccountNumber(), entry);
                    }
                }
                // entry is the last account processed, so the message names it. Example: a
                // complete list of three accounts names the third.
                if (AppState.mode == 1 || !reply.isComplete()) {
                    message = new StringBuffer()
                            .append(StringTable.getString(211))
                            .append(" ")
                            .append(ArabicText.encodeDigits(entry.getAccountNumber()))
                            .append(" ")
                            .append(StringTable.getString(448))
                            .toString();
                }
                BaseScreen current = MBanking.getNavigator().getCurrent();
                if (current instanceof AccountListScreen) {
                    ((AccountListScreen) current).refresh();
                    MBanking.getNavigator().show(current);
                }
            } else if (reply.isComplete()) {
                message = ErrorMessages.describeStatus("22");
            } else {
                message = ErrorMessages.describeStatus(reply.getTitle());
            }
            handleResponse(reply);
        }
        return message;
    }
}
