/*
 * Completes a payee-list request. The constructor stores the request id and the encrypted
 * response, and load then finds the matching RequestRecord, decrypts the response with that
 * record's key and parses it as a PayeeListReply. On success the payees are merged into
 * DataStore.payees and the payee screen is redrawn or opened. On failure the reply's status is
 * turned into the returned message.
 */
package unnamed;

import mobile.banking.MBanking;

public class LoadPayeesTask extends ResponseHandler {

    public LoadPayeesTask(int id, byte[] data) {
        recordId = id;
        pendingData = data;
    }

    /**
     * Returns "" on success or when no RequestRecord matches recordId. Items are merged
     * into DataStore.payees by id, and a duplicate id replaces the earlier entry.
     */
    public String load() throws InvalidCipherTextException {
        String message = "";
        RequestRecord record = (RequestRecord) MBanking.getAppContext().getRequestStore()
                .load(recordId, (new RequestRecord()).getClass());
        if (record != null) {
            byte[] decrypted =
                    CryptoUtil.decrypt(pendingData, Codec.decode(record.getKey()), "4");
            PayeeListReply reply = new PayeeListReply(Utf8Codec.decode(decrypted));
            if (reply.isSuccess()) {
                for (int i = 0; i < reply.getItems().size(); i++) {
                    PayeeData payee = (PayeeData) reply.getItems().elementAt(i);
                    DataStore.payees.put(payee.getId(), payee);
                }
                // A PayeeListScreen that is already current is redrawn from the merged map instead
                // of a new screen being shown.
                if (MBanking.getNavigator().getCurrent() instanceof PayeeListScreen)
                    ((PayeeListScreen) MBanking.getNavigator().getCurrent()).showPayees();
                else
                    MBanking.getNavigator().show(new PayeeListScreen());
            } else {
                message = ErrorMessages.describeStatus(reply.getTitle());
            }
        }
        return message;
    }

}
