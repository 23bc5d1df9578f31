package unnamed;

import javax.microedition.lcdui.Choice;

import mobile.banking.MBanking;

/**
 * Hamrah-e-Avval top-up (S274): the user picks an amount, the type-19 request (HamrahTopUpRequest) goes
 * out and HamrahTopUpReplyTask completes the TopUpRecord saved in the receipt store. Rightel and
 * Talia differ only in request, record, store and title.
 */
public class HamrahTopUpScreen extends BaseFormScreen
{
    protected ChoiceGroup amountList;

    public HamrahTopUpScreen()
    {
        this.amountList = new ChoiceGroup(StringTable.getString(62), Choice.POPUP, UiConstants.choiceGroupStyle);

        // One choice per amount, in array order; getAmount indexes the same array.
        int count = TopUpRecord.AMOUNTS.length;
        for (int i = 0; i < count; i++)
        {
            this.amountList.appendLabel(new StringBuffer().append(StringTable.getString(22))
                            .append(" ")
                            .append(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(TopUpRecord.AMOUNTS[i])))
                            .toString(),
                    null, UiConstants.choiceItemStyle);
        }
        this.screen.append(this.amountList);
        this.screen.setTitle(StringTable.getString(274));
    }

    protected String getAmount()
    {
        return TopUpRecord.AMOUNTS[this.amountList.getSelectedIndex()];
    }

    protected CardServiceRequest createRequest()
    {
        HamrahTopUpRequest request = new HamrahTopUpRequest();
        request.setAmount(getAmount());
        return request;
    }

    protected RecordEntry createRecord()
    {
        TopUpRecord record = new TopUpRecord();
        record.setAmount(getAmount());
        return record;
    }

    protected AppRecordStore getChargeStore()
    {
        return MBanking.getAppContext().getReceiptStore();
    }

    /**
     * All three fields must be set before the background task starts.
     */
    protected void submit()
    {
        this.request = createRequest();
        this.recordEntry = createRecord();
        this.storage = getChargeStore();
        sendInBackground();
    }
}
