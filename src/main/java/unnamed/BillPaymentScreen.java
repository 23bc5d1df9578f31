package unnamed;

import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

/**
 * Bill payment (S271): bill id and payment id; the type-17 request goes out and
 * BillPaymentReplyTask completes the BillPaymentRecord saved in the bill-payment store.
 */
public class BillPaymentScreen extends BaseFormScreen
{
    private TextFieldItem billField;

    private TextFieldItem paymentField;

    public BillPaymentScreen()
    {
        this.billField = new TextFieldItem(StringTable.getString(37), "", 13, TextField.NUMERIC, UiConstants.inputStyle);
        this.paymentField = new TextFieldItem(StringTable.getString(38), "", 13, TextField.NUMERIC, UiConstants.inputStyle);
        this.screen.append(this.billField);
        this.screen.append(this.paymentField);
        this.screen.setTitle(StringTable.getString(271));
    }

    protected CardServiceRequest createRequest()
    {
        BillPaymentRequest bill = new BillPaymentRequest();
        bill.setBillId(ArabicText.decodeDigits(this.billField.getInputText()));
        bill.setPaymentId(ArabicText.decodeDigits(this.paymentField.getInputText()));
        return bill;
    }

    private RecordEntry createRecord()
    {
        BillPaymentRecord record = new BillPaymentRecord();
        record.setBillId(ArabicText.decodeDigits(this.billField.getInputText()));
        record.setPaymentId(ArabicText.decodeDigits(this.paymentField.getInputText()));
        return record;
    }

    /**
     * The bill id must have its 13 digits. All three fields are set before the background task
     * starts.
     */
    protected void submit()
    {
        if (this.billField.getInputText().length() == 13)
        {
            this.request = createRequest();
            this.recordEntry = createRecord();
            this.storage = MBanking.getAppContext().getBillPayments();
            sendInBackground();
        }
        else {
            MBanking.getNavigator().showMessage(StringTable.getString(37));
        }
    }
}
