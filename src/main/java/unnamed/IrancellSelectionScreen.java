/*
 * Top-up form for Irancell. It adds a popup of charge amounts to the inherited card and PIN form,
 * and a header image. On submit it builds a TopUpRequest and an IrancellTopUpRecord for the same
 * chosen amount, selects the charge store and hands off to the background send.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Image;

import mobile.banking.MBanking;

public class IrancellSelectionScreen extends BaseFormScreen
{
    private ChoiceGroup amountList;

    public IrancellSelectionScreen()
    {
        this.amountList = new ChoiceGroup(StringTable.getString(62), Choice.POPUP, UiConstants.choiceGroupStyle);

        // Entries are added in chargeAmounts order, so the selected index reads the matching
        // amount in createRequest and createRecord.
        int count = IrancellTopUpRecord.chargeAmounts.length;
        for (int i = 0; i < count; i++)
        {
            this.amountList.appendLabel(new StringBuffer().append(StringTable.getString(22))
                            .append(" ")
                            .append(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(IrancellTopUpRecord.chargeAmounts[i])))
                            .toString(),
                    null, UiConstants.choiceItemStyle);
        }
        this.screen.append(this.amountList);
        this.screen.setTitle(StringTable.getString(275));
    }

    /**
     * Called from the base constructor, so this runs before amountList exists; a missing image
     * only leaves the header without one.
     */
    protected void initCommands()
    {
        try
        {
            Image image = Image.createImage("/irancell.png");
            this.screen.setHeaderImage(image, UiConstants.headerStyle);
        }
        catch (IOException e)
        {
        }
        super.initCommands();
    }

    protected CardServiceRequest createRequest()
    {
        TopUpRequest request = new TopUpRequest();
        request.setAmount(IrancellTopUpRecord.chargeAmounts[this.amountList.getSelectedIndex()]);
        return request;
    }

    private RecordEntry createRecord()
    {
        IrancellTopUpRecord record = new IrancellTopUpRecord();
        record.setSelectedAmount(IrancellTopUpRecord.chargeAmounts[this.amountList.getSelectedIndex()]);
        return record;
    }

    protected void submit()
    {
        // The request, record and storage must all be set before sendInBackground, since the base
        // send path reads them.
        this.request = createRequest();
        this.recordEntry = createRecord();
        this.storage = MBanking.getAppContext().getChargeStore();
        sendInBackground();
    }
}
