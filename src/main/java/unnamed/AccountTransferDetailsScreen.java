package unnamed;

import java.math.BigInteger;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class AccountTransferDetailsScreen extends TransactionDetailScreen {

    protected Command detailCommand;
    /**
     * Has no initializer, so a value set while super(detail) runs survives. Adding "= false" would
     * reset it after the super call, before the check below.
     */
    private boolean isIban;

    public AccountTransferDetailsScreen(final TransactionRecord detail) {
        super(detail);

        // The detail command is added only for label "S" on an IBAN transfer.
        if (this.detail.getLabel().equals("S") && isIban)  {

            detailCommand = new Command(StringTable.getString(412), Command.OK, 1);
            screen.addCommand(detailCommand);
        }
    }

    @Override
    protected void addExtraLines(final Vector lines) {

        // a recipient without a '.' is an IBAN
        if( ( (AccountTransferRecord) detail).getDestination().indexOf('.') == -1 )
            isIban = true;

        // detail must be an AccountTransferRecord, or these casts throw ClassCastException. Each line is
        // "value\n:label".
        AccountTransferRecord transfer = (AccountTransferRecord) this.detail;
        lines.addElement(transfer.getSourceAccount() + '\n' + ":" + StringTable.getString(551));

        String value, label;
        if (!isIban) {
            value = ArabicText.encodeDigits(transfer.getDestination());
            label = StringTable.getString(533);
        } else {
            // An IBAN recipient name is hex. It is decoded, read as a BigInteger, padded to 24
            // characters and shown with an "IR" prefix.
            String digits = CodeUtils.padTo24(new BigInteger(HexCodec.decode( transfer.getDestination())).toString());
            value = "IR" + ArabicText.encodeDigits(digits);
            label = StringTable.getString(549);
        }
        lines.addElement(value + '\n' + ":" + label);
        lines.addElement(transfer.getMemo() + '\n' + ":" + StringTable.getString(530));
        lines.addElement(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(transfer.getAmount()))+ '\n' + " :" + StringTable.getString(515));

        lines.addElement(ArabicText.encodeDigits(transfer.getNote()) + '\n' + " :" + (isIban ? StringTable.getString(431) : StringTable.getString(534)));
    }

    @Override
    protected String buildDetailLine() {

        // An IBAN transfer with status "1" shows a fixed line instead of the default.
        if (isIban && detail.getStatus().equals("1")) {
            return StringTable.getString(295) + '\n' + ":" + StringTable.getString(413);
        } else return super.buildDetailLine();
    }

    @Override
    protected DataStore getRecordStore() {
        return MBanking.getAppContext().getTransferStore();
    }


    public void commandAction(Command c, Displayable d) {
        if (c == detailCommand) {
            // Recipient digits are turned back into ASCII before being passed on. The new screen's
            // command fires at once with a null Displayable.
            IbanFollowUpScreen detailScreen = new IbanFollowUpScreen(this, String.valueOf(detail.getRecordId()),
                    ArabicText.decodeDigits(((AccountTransferRecord)detail).getSourceAccount()), ((AccountTransferRecord)detail).getNote());
            detailScreen.commandAction(detailScreen.getCommand(), null);

        } else super.commandAction(c, d);
    }

    protected String getTitle() {
        return StringTable.getString(458);
    }


}
