package unnamed;

import mobile.banking.MBanking;

public class LoadPayeesTask extends ResponseHandler {

    public LoadPayeesTask(int commandCode, byte[] data) {
        lastResponseCode = commandCode;
        pendingData = data;
    }

    /**
     * Returns "" on success or when no RequestRecord matches lastResponseCode. Items are merged
     * into DataStore.payees by id, and a duplicate id replaces the earlier entry.
     */
    public String load() throws ExtendedField {
        String message = "";
        RequestRecord record = (RequestRecord) MBanking.getAppContext().getRequestStore()
                .load(lastResponseCode, (new RequestRecord()).getClass());
        if (record != null) {
            byte[] encrypted = pendingData;
            byte[] decrypted =
                    CryptoUtil.decrypt(encrypted, Codec.decode(record.getKey()), "4");
            PayeeListReply sd = new PayeeListReply(Utf8Codec.decode(decrypted));
            if (sd.isSuccess()) {
                for (int i = 0; i < sd.getItems().size(); i++) {
                    RecordData r = (RecordData) sd.getItems().elementAt(i);
                    DataStore.payees.put(r.getId(), r);
                }
                // An open PayeeListScreen is refreshed in place instead of a second one being
                // pushed.
                if (MBanking.getNavigator().getCurrent() instanceof PayeeListScreen)
                    ((PayeeListScreen) MBanking.getNavigator().getCurrent()).showPayees();
                else
                    MBanking.getNavigator().show(new PayeeListScreen());
            } else {
                // On failure nothing is stored, and the mapped error text is returned.
                message = ErrorMessages.describeStatus(sd.getTitle());
            }
        }
        return message;
    }

}
