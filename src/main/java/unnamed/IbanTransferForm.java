package unnamed;

import java.math.BigInteger;

/**
 * Screen whose confirm screen treats the inherited record as an AccountTransferRecord and whose defaults
 * set that record's type before use.
 */
public class IbanTransferForm extends AbstractTransactionForm {

    protected String getTitle() {
        return StringTable.getString(543);
    }

    protected BankRequest createRequest() {
        // Add Status-Screen
    	return super.prepareRequest(new IbanTransferRequest());
    }

    /**
     * The IBAN is kept as the hex of its number, as the confirm screen and the history read it.
     */
    protected StoredRequestRecord createRecord() {
        AccountTransferRecord transfer = (AccountTransferRecord) super.createRecord();
        transfer.setDestination(new String(Codec.encode(new BigInteger(getDestination()).toByteArray())));
        return transfer;
    }

    protected void applyDefaults(AccountTransferRecord record) {
        record.setType("25");
    }

    protected BaseScreen createConfirmScreen() {
        // The cast requires the inherited record to be an AccountTransferRecord.
        return new IbanTransferConfirmForm((AccountTransferRecord)this.record, getReply());
    }

}
