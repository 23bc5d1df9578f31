/*
 * Handles the bank's encrypted reply to an account transfer. process loads the stored transfer
 * record for recordId and decrypts pendingData with the record's key. It parses the text as a
 * reply and updates the record's status, result code and note, then saves it. On success,
 * adjustAmounts moves the amount between the cached accounts and formatMessage builds the returned
 * text; on failure the error text is returned instead. The constructor must set recordId and
 * pendingData before process runs.
 */
package unnamed;

import mobile.banking.MBanking;

public class AccountTransferReplyTask extends ResponseHandler {

    public AccountTransferReplyTask(int id, byte[] data) {
        this.recordId = id;
        this.pendingData = data;
    }

    public String process() throws InvalidCipherTextException {
        String result = "";

        DataStore store = MBanking.getAppContext().getAccountTransfers();
        AccountTransferRecord record =
            (AccountTransferRecord)store.load(recordId, new AccountTransferRecord().getClass());

        // When no record exists for recordId, nothing is decrypted or saved and the empty result
        // is returned.
        if (null != record) {
            // Decrypting the response
            byte[] responsePlain = CryptoUtil.decrypt(pendingData, Codec.decode(record.getKey()), "4");

            ParsedReply reply = new ParsedReply(Utf8Codec.decode(responsePlain));
            String lastTraceNo = reply.getExtraInfo();
            if (reply.isSuccess()) {
            	adjustAmounts(record);
                record.setStatus("S");
                record.setResultCode("1");
                record.setNote(lastTraceNo);
                result = formatMessage(lastTraceNo);
            } else {
                record.setStatus("F");
                String errorCode = reply.getTitle();
                String errorMessage ;
                // Numeric codes are looked up as status descriptions. Any other title is shown as
                // text after ArabicText shaping and run-keeping reversal.
                if (CodeUtils.isNumeric(errorCode)) {
                    errorMessage = ErrorMessages.describeStatus(errorCode);
                } else {
                    errorMessage = ArabicText.reverseKeepingRuns(ArabicText.shapeText(errorCode, false));
                }
                record.setResultCode(errorCode);
                result = errorMessage;
            }
            // Runs for both outcomes, before the record is saved.
            applyIfPresent(record, reply
                    .getCode());

            // Storing the record in the database
            record.setReceipt("");
            store.save(record);

            // Called only after the record has been saved.
            handleResponse(reply);
        }
        return result;
    }
    /**
     * Changes only cached accounts whose balance is non-empty and whose active flag is false;
     * AccountTransferScreen.markPending clears that flag. Example: source balance "1000" and
     * amount "250" give "750", and a destination balance of "500" becomes "750". Any exception,
     * such as non-numeric text, is printed and ends the update. So if the source was already
     * changed, it stays changed while the destination is not.
     */
    private void adjustAmounts(AccountTransferRecord record) {

        try {
        	AccountRecord source = (AccountRecord)AppState.items.get(ArabicText.decodeDigits(record.getSourceAccount()));
            if (null != source && source.getBalance().length() > 0 && !source.isActive()) {
                int newLabel = Integer.parseInt(source.getBalance()) - Integer.parseInt(ArabicText.decodeDigits(record.getAmount()));
                int newValue = Integer.parseInt(source.getValue()) - Integer.parseInt(ArabicText.decodeDigits(record.getAmount()));
                source.setBalance(String.valueOf(newLabel));
                source.setValue(String.valueOf(newValue));
            }

            AccountRecord destination = (AccountRecord)AppState.items.get(ArabicText.decodeDigits(record.getDestination()));
            if (null != destination && destination.getBalance().length() > 0 && !destination.isActive()) {
                int newLabel = Integer.parseInt(destination.getBalance()) + Integer.parseInt(ArabicText.decodeDigits(record.getAmount()));
                int newValue = Integer.parseInt(destination.getValue()) + Integer.parseInt(ArabicText.decodeDigits(record.getAmount()));
                destination.setBalance(String.valueOf(newLabel));
                destination.setValue(String.valueOf(newValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the trace number with encoded digits, a newline, " :" followed by string 534, a
     * newline, and string 501.
     */
    protected String formatMessage(String lastTraceNo) {
        return new StringBuffer()
                .append(ArabicText.encodeDigits(lastTraceNo))
                .append('\n')
                .append(" :").append(StringTable.getString(534))
                .append('\n')
                .append(StringTable.getString(501))
                .toString();
    }
}
