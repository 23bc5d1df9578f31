package unnamed;

import mobile.banking.MBanking;

/**
 * Completes a stored charge record from an encrypted reply. It records success or failure, then
 * returns the text to show.
 */
public class IrancellTopUpReplyTask extends ResponseHandler
{
    public IrancellTopUpReplyTask(int recordId, byte[] data)
    {
        // Here recordId holds the id of the record to load.
        this.recordId = recordId;
        this.pendingData = data;
    }

    public String processResult()
            throws InvalidCipherTextException
    {
        String message = "";
        AppRecordStore store = MBanking.getAppContext().getChargeStore();
        IrancellTopUpRecord record = (IrancellTopUpRecord) store.load(this.recordId, new IrancellTopUpRecord().getClass());
        // With no stored record, nothing is saved and the message stays empty.
        if (record != null)
        {
            // Decrypts with the session key saved on the record when the request was prepared.
            byte[] plain = CryptoUtil.decrypt(this.pendingData, Codec.decode(record.getSessionKey()), "4");
            PaymentResultReply response = new PaymentResultReply(new String(plain));
            String date = response.getDate();
            String amount = response.getAmount();
            if (response.isSuccess())
            {
                record.setStatus("S");
                record.setDate(date);
                record.setAmount(amount);
                record.setCode(response.getCode());
                record.setDescription(response.getDescription());
                record.setResultCode("1");
                message = new StringBuffer().append(ArabicText.encodeDigits(date)).append('\n').append(" :").append(StringTable.getString(431)).append('\n').append(ArabicText.encodeDigits(response.getDescription())).append('\n').append(" :").append(StringTable.getString(61)).append('\n').append(ArabicText.encodeDigits(response.getCode())).append('\n').append(" :").append(StringTable.getString(60)).append('\n').append(StringTable.getString(53)).toString();
            }
            else {
                record.setStatus("F");
                record.setDate(date);
                record.setAmount(amount);
                record.setResultCode(response.getStatusCode());
                message = ErrorMessages.describeStatus(response.getStatusCode());
            }
            applyIfPresent(record, response.getExtraData());
            // The session key is cleared before saving, so the stored record never keeps it once
            // the reply is handled.
            record.setSessionKey("");
            store.save(record);
        }
        return message;
    }
}
