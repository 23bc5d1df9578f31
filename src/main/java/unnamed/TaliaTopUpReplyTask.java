/*
 * Handles a Talia top-up reply. It loads the stored record by recordId, decrypts the pending bytes
 * with that record's session key and parses them as a PaymentResultReply. It then marks the record
 * "S" or "F", clears the key and saves the record. The returned text is empty when no record is
 * found.
 */
package unnamed;

import mobile.banking.MBanking;

/**
 * Same flow as the charge handler, but for catalogs in the Talia store, using PaymentResultReply.
 */
public class TaliaTopUpReplyTask extends ResponseHandler
{
    public TaliaTopUpReplyTask(int recordId, byte[] data)
    {
        // recordId carries the catalog record id.
        this.recordId = recordId;
        this.pendingData = data;
    }

    public String processResult()
            throws InvalidCipherTextException
    {
        String message = "";
        AppRecordStore store = MBanking.getAppContext().getTaliaStore();
        TaliaTopUpRecord catalog = (TaliaTopUpRecord) store.load(this.recordId, new TaliaTopUpRecord().getClass());
        if (catalog != null)
        {
            // If decryption or parsing throws, the method exits before any field of the record is
            // changed or saved.
            byte[] plain = CryptoUtil.decrypt(this.pendingData, Codec.decode(catalog.getSessionKey()), "4");
            PaymentResultReply response = new PaymentResultReply(new String(plain));
            String date = response.getDate();
            String amount = response.getAmount();
            if (response.isSuccess())
            {
                catalog.setStatus("S");
                catalog.setDate(date);
                catalog.setAmount(amount);
                catalog.setCode(response.getCode());
                catalog.setDescription(response.getDescription());
                catalog.setResultCode("1");
                // Each value comes first, then a newline, " :" and its label, in this order: date,
                // description, code. A closing string ends the text.
                message = new StringBuffer().append(ArabicText.encodeDigits(date)).append('\n').append(" :").append(StringTable.getString(431)).append('\n').append(ArabicText.encodeDigits(response.getDescription())).append('\n').append(" :").append(StringTable.getString(61)).append('\n').append(ArabicText.encodeDigits(response.getCode())).append('\n').append(" :").append(StringTable.getString(60)).append('\n').append(StringTable.getString(53)).toString();
            }
            else {
                catalog.setStatus("F");
                catalog.setDate(date);
                catalog.setAmount(amount);
                // On failure the bank's status code is both stored as the result code and turned
                // into the message shown.
                catalog.setResultCode(response.getStatusCode());
                message = ErrorMessages.describeStatus(response.getStatusCode());
            }
            applyIfPresent(catalog, response.getExtraData());
            // The key is cleared before saving, so the finished record is stored without its
            // session key.
            catalog.setSessionKey("");
            store.save(catalog);
        }
        return message;
    }
}
