/*
 * Completes a stored bill payment from the bank's reply: execute loads the BillPaymentRecord by
 * recordId, decrypts the reply with the record's session key, updates the record, saves it and
 * returns the text to show; a missing record returns empty text.
 */
package unnamed;

import mobile.banking.MBanking;

/**
 * Reply to a bill payment: completes the stored bill record with the bank's code, or marks it
 * failed.
 */
public class BillPaymentReplyTask extends ResponseHandler
{
    public BillPaymentReplyTask(int recordId, byte[] data)
    {
        this.recordId = recordId;
        this.pendingData = data;
    }

    public String execute()
            throws InvalidCipherTextException
    {
        String message = "";
        RecordStoreHelper store = MBanking.getAppContext().getBillPayments();
        BillPaymentRecord record = (BillPaymentRecord) store.load(this.recordId, new BillPaymentRecord().getClass());
        if (record != null)
        {
            byte[] plain = CryptoUtil.decrypt(this.pendingData, Codec.decode(record.getSessionKey()), "4");
            // Unlike BalanceTask, this turns the plain bytes into text with the platform default
            // charset rather than with Utf8Codec.
            PaymentResultReply response = new PaymentResultReply(new String(plain));
            String date = response.getDate();
            // Success stores "S", the bank's code as the note and result "1"; failure stores "F"
            // and the bank's status code, which also chooses the message.
            if (response.isSuccess())
            {
                record.setStatus("S");
                record.setNote(response.getCode());
                record.setResultCode("1");
                message = new StringBuffer().append(ArabicText.encodeDigits(date)).append('\n').append(" :").append(StringTable.getString(431)).append('\n').append(ArabicText.encodeDigits(response.getCode())).append('\n').append(" :").append(StringTable.getString(60)).toString();
            }
            else {
                record.setStatus("F");
                record.setResultCode(response.getStatusCode());
                message = ErrorMessages.describeStatus(response.getStatusCode());
            }
            applyIfPresent(record, response.getExtraData());
            // The session key is cleared before the save, so the store does not keep it once the
            // reply has been handled.
            record.setSessionKey("");
            store.save(record);
        }
        return message;
    }
}
