/*
 * Shows a stored card transfer as labelled rows and adds a command that opens a new payment form
 * with the record's destination card and amount. The record arrives through the parent constructor
 * as entry. addRows turns it into rows, createUpdater supplies the card transfer store, and
 * commandAction handles the added command while passing every other command to the parent.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class CardTransferDetailsScreen extends CardServiceDetailsScreen
{

    public CardTransferDetailsScreen(TransactionRecord billrecord)
    {
        super(billrecord);
        // Repeats the transfer: the same destination and amount, in a new card-to-card form.
        transferCommand = new Command(StringTable.getString(283), Command.OK, 1);
        screen.addCommand(transferCommand);
    }

    protected void addRows(Vector rows)
    {
        CardTransferRecord record = (CardTransferRecord)entry;
        // A destination longer than four characters is shown as it is. Four or fewer are shown as
        // the last digits behind a mask, so "1234" shows as ****-****-****-1234.
        if(record.getDestinationCard().length() > 4)
            rows.addElement((new StringBuffer()).append(record.getDestinationCard()).append('\n').append(" :").append(StringTable.getString(529)).toString());
        else
            rows.addElement((new StringBuffer()).append("****-****-****-").append(record.getDestinationCard()).append('\n').append(" :").append(StringTable.getString(529)).toString());
        rows.addElement((new StringBuffer()).append(record.getHolderName()).append('\n').append(" :").append(StringTable.getString(532)).toString());
        // The amount goes through ArabicText.encodeDigits before thousands separators are added.
        rows.addElement((new StringBuffer()).append(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(record.getTransferAmount()))).append('\n').append(" :").append(StringTable.getString(515)).toString());
        rows.addElement((new StringBuffer()).append(ArabicText.encodeDigits(record.getDate())).append('\n').append(" :").append(StringTable.getString(431)).toString());
        rows.addElement((new StringBuffer()).append(ArabicText.encodeDigits(record.getTraceNumber())).append('\n').append(" :").append(StringTable.getString(426)).toString());
    }

    protected DataStore createUpdater()
    {
        return MBanking.getAppContext().getCardTransferStore();
    }

    public void commandAction(Command command, Displayable displayable)
    {
        if(command == transferCommand)
            try
            {
                // keeps the EmptyListException handler below reachable for the compiler
                if (false)
                {
                    throw (EmptyListException) null;
                }
                // entry is cast to CardTransferRecord here; a record of another type would throw
                // ClassCastException, which the catch below does not handle.
                MBanking.getNavigator().show(new PaymentForm(((CardTransferRecord)entry).getDestinationCard(), ((CardTransferRecord)entry).getTransferAmount()));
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

    /**
     * Created once in the constructor; commandAction matches commands against it by identity.
     */
    protected Command transferCommand;
}
