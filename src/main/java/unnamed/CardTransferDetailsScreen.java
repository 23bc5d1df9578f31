package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class CardTransferDetailsScreen extends CardServiceDetailsScreen
{

    public CardTransferDetailsScreen(BillRecord billrecord)
    {
        super(billrecord);
        // Repeats the transfer: the same destination and amount, in a new card-to-card form.
        transferCommand = new Command(StringTable.getString(283), Command.OK, 1);
        screen.addCommand(transferCommand);
    }

    /**
     * Each row is "value\n :label". A source of four characters or fewer is shown as the tail of a
     * masked card number, e.g. "1234" becomes "****-****-****-1234".
     */
    protected void addRows(Vector rows)
    {
        TransferRecord record = (TransferRecord)entry;
        if(record.getSourceAccount2().length() > 4)
            rows.addElement((new StringBuffer()).append(record.getSourceAccount2()).append('\n').append(" :").append(StringTable.getString(529)).toString());
        else
            rows.addElement((new StringBuffer()).append("****-****-****-").append(record.getSourceAccount2()).append('\n').append(" :").append(StringTable.getString(529)).toString());
        rows.addElement((new StringBuffer()).append(record.getReference2()).append('\n').append(" :").append(StringTable.getString(532)).toString());
        // Digits are encoded first, then grouped in thousands.
        rows.addElement((new StringBuffer()).append(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(record.getAmount2()))).append('\n').append(" :").append(StringTable.getString(515)).toString());
        rows.addElement((new StringBuffer()).append(ArabicText.encodeDigits(record.getDetailText())).append('\n').append(" :").append(StringTable.getString(431)).toString());
        rows.addElement((new StringBuffer()).append(ArabicText.encodeDigits(record.getExtraText())).append('\n').append(" :").append(StringTable.getString(426)).toString());
    }

    protected DataStore createUpdater()
    {
        return MBanking.getAppContext().getAccountService();
    }

    public void commandAction(Command command, Displayable displayable)
    {
        // Opens a payment form prefilled with source and amount. EmptyListException shows message
        // 267.
        if(command == transferCommand)
            try
            {
                // keeps the EmptyListException handler below reachable for the compiler
                if (false)
                {
                    throw (EmptyListException) null;
                }
                MBanking.getNavigator().show(new PaymentForm(((TransferRecord)entry).getSourceAccount2(), ((TransferRecord)entry).getAmount2()));
            }
            catch(EmptyListException e)
            {
                MBanking.getNavigator().showMessage(StringTable.getString(267));
            }
        else
            super.commandAction(command, displayable);
    }

    protected String getTitle()
    {
        return StringTable.getString(283);
    }

    protected Command transferCommand;
}
