/*
 * Finishes a pending top-up when its encrypted reply arrives: loads the TopUpRecord, decrypts and
 * parses the payment result, marks the record S or F with the reply's fields, clears its key and
 * saves it, then returns the text to show.
 */
package unnamed;

import mobile.banking.MBanking;

/**
 * Holds a response index and a payload. execute decrypts the payload with the key of the
 * receipt record saved under that index.
 */
public class HamrahTopUpReplyTask extends ResponseHandler {

    public HamrahTopUpReplyTask(int responseIndex, byte[] response) {
        recordId = responseIndex;
        pendingData = response;
    }

    protected RecordStoreHelper getStore() {
        return MBanking.getAppContext().getReceiptStore();
    }

    protected TopUpRecord createRecord() {
        return new TopUpRecord();
    }

    public String execute() throws InvalidCipherTextException {
        String displayText = "";
        RecordStoreHelper store = getStore();
        // A missing record leaves the reply unapplied and returns the empty text.
        TopUpRecord record = (TopUpRecord) store.load(
                recordId, createRecord().getClass());
        if (record != null) {
            // The record's key string is decoded by Codec before decryption.
            byte[] decrypted = CryptoUtil.decrypt(
                    pendingData, Codec.decode(record.getKey()),
                    "4");
            // The decrypted bytes become a String in the platform default charset.
            PaymentResultReply response = new PaymentResultReply(
                    new String(decrypted));
            String date = response.getDate();
            String amount = response.getAmount();
            // Success also stores code and description and sets result code 1; the shown text
            // lists date, description and code, each over its label, then string 53.
            if (response.isSuccess()) {
                record.setStatus("S");
                record.setDate(date);
                record.setAmount(amount);
                record.setCode(response.getCode());
                record.setDescription(response.getDescription());
                record.setResultCode("1");
                displayText = new StringBuffer()
                        .append(ArabicText.encodeDigits(date))
                        .append('\n')
                        .append(" :")
                        .append(StringTable.getString(431))
                        .append('\n')
                        .append(ArabicText.encodeDigits(response.getDescription()))
                        .append('\n')
                        .append(" :")
                        .append(StringTable.getString(61))
                        .append('\n')
                        .append(ArabicText.encodeDigits(response.getCode()))
                        .append('\n')
                        .append(" :")
                        .append(StringTable.getString(60))
                        .append('\n')
                        .append(StringTable.getString(53))
                        .toString();
            } else {
                // Failure keeps date and amount, stores the reply's status code as the result code
                // and shows its description.
                record.setStatus("F");
                record.setDate(date);
                record.setAmount(amount);
                record.setResultCode(response.getStatusCode());
                displayText = ErrorMessages.describeStatus(response.getStatusCode());
            }
            applyIfPresent(record, response.getExtraData());
            // Clearing the key before the save means the stored record no longer holds it.
            record.setKey("");
            store.save(record);
        }
        return displayText;
    }
}
