/*
 * Loads the transfer by recordId, decrypts the pending reply with that record's session key, and
 * saves the outcome back to the card transfer store. processResponse returns the text to show the
 * user.
 */
package unnamed;

import mobile.banking.MBanking;

/**
 * Final reply of a card-to-card transfer: completes the stored transfer record with the date and
 * the trace number, or marks it failed.
 */
public class CardTransferResultTask extends ResponseHandler
{
    public CardTransferResultTask(int recordId, byte[] data)
    {
        this.recordId = recordId;
        this.pendingData = data;
    }

    public String processResponse()
            throws InvalidCipherTextException
    {
        String message = "";
        RecordStoreHelper store = MBanking.getAppContext().getCardTransferStore();
        CardTransferRecord record = (CardTransferRecord) store.load(this.recordId, new CardTransferRecord().getClass());
        // If no record is stored under this id, nothing is decrypted or saved and the empty
        // message is returned.
        if (record != null)
        {
            byte[] plain = CryptoUtil.decrypt(this.pendingData, Codec.decode(record.getSessionKey()), "4");
            PaymentResultReply response = new PaymentResultReply(new String(plain));
            String date = response.getDate();
            if (response.isSuccess())
            {
                record.setStatus("S");
                record.setDate(date);
                // The reply's code becomes the trace number, and result code "1" marks success; on
                // failure the reply's status code is stored instead.
                record.setTraceNumber(response.getCode());
                record.setResultCode("1");
                message = new StringBuffer().append(ArabicText.encodeDigits(date)).append('\n').append(" :").append(StringTable.getString(431)).append('\n').append(ArabicText.encodeDigits(response.getCode())).append('\n').append(" :").append(StringTable.getString(426)).append('\n').append(StringTable.getString(501)).toString();
            }
            else {
                record.setStatus("F");
                record.setResultCode(response.getStatusCode());
                message = ErrorMessages.describeStatus(response.getStatusCode());
            }
            // The session key is cleared on both outcomes before saving, so after the final reply
            // the record keeps no key to decrypt with.
            applyIfPresent(record, response.getExtraData());
            record.setSessionKey("");
            store.save(record);
        }
        return message;
    }
}
