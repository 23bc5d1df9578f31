/*
 * Loads the stored transfer by id and decrypts the reply with its key. On success it hands the
 * reply's extra info to the current transaction form. On failure it marks the record failed, saves
 * it and returns an error text, with an empty string meaning nothing to show.
 */
package unnamed;

import mobile.banking.MBanking;

/**
 * First reply of a transfer: on success the open transfer form gets the bank's answer (reference
 * and holder) and shows its confirm screen.
 */
public class TransactionResponseTask extends ResponseHandler {

    public TransactionResponseTask(int id, byte[] data, int type) {
        this.recordId = id;
        this.pendingData = data;
    }

    public String execute() throws InvalidCipherTextException {
        String result = "";
        RecordStoreHelper store = MBanking.getAppContext().getTransferStore();
        AccountTransferRecord record =
            (AccountTransferRecord) store.load(recordId, new AccountTransferRecord().getClass());

        // A missing record skips decryption and returns "".
        if (null != record) {
            byte[] responsePlain = CryptoUtil.decrypt(pendingData, Codec.decode(record.getKey()), "4");

            ParsedReply reply = new ParsedReply(Utf8Codec.decode(responsePlain));
            if (reply.isSuccess()) {
                BaseScreen current = MBanking.getNavigator().getCurrent();
                TransferDestinationRecord recipient = new TransferDestinationRecord();
                recipient.setDetail(reply.getExtraInfo());
                // If another screen is in front, the recipient goes nowhere and nothing is saved.
                if (current instanceof AbstractTransactionForm)
                    ((AbstractTransactionForm) current).onReply(recipient);
            } else {
                record.setStatus("F");
                record.setResultCode(reply.getTitle());
                store.save(record);
                // Numeric titles are mapped to result texts; other titles are shaped and reordered
                // for display.
                if (CodeUtils.isNumeric(reply.getTitle()))
                    result = ErrorMessages.describeStatus(reply.getTitle());
                else
                    result = ArabicText.reverseKeepingRuns(ArabicText.shapeText(reply.getTitle(), false));
            }
            // Runs for both outcomes, after any failure save.
            handleResponse(reply);
        }
        return result;
    }
}
