/*
 * Confirmation screen for a card transfer that lists the masked card, amounts, destination and
 * description. Send builds a transfer-confirm request for the shown record and sends it in the
 * background behind a progress indicator. Cancel marks the record failed, stores it, returns to
 * the parent screen and shows an alert.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class TransferDetailsForm extends BaseFormScreen {
    CardTransferRecord record;
    protected Command cancelCommand;

    public TransferDetailsForm(final CardTransferRecord transfer) {
        super(1);
        record = transfer;
        // This BACK-type cancel command replaces the inherited backCommand in the constructor
        // below.
        cancelCommand = new Command(StringTable.getString(139), Command.BACK, 2);
        screen.appendText(StringTable.getString(520), UiConstants.textStyle);
        // Only the card suffix is shown. Each entry puts the value first, then a line break, " :"
        // and the label.
        screen.appendText(new StringBuffer().append("****-****-****-").append(transfer.getCardSuffix()).append('\n').append(" :").append(StringTable.getString(552)).toString(), UiConstants.textStyle);
        // Amounts go through ArabicText.encodeDigits before thousands separators are added.
        screen.appendText(new StringBuffer().append(StringTable.getString(22)).append(" ").append(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(transfer.getAmount()))).append('\n').append(" :").append(StringTable.getString(270)).toString(), UiConstants.textStyle);
        screen.appendText(new StringBuffer().append(transfer.getDestination()).append('\n').append(" :").append(StringTable.getString(529)).toString(), UiConstants.textStyle);
        screen.appendText(new StringBuffer().append(transfer.getDescription()).append('\n').append(" :").append(StringTable.getString(532)).toString(), UiConstants.textStyle);
        screen.appendText(new StringBuffer().append(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(transfer.getAmountToTransfer()))).append('\n').append(" :").append(StringTable.getString(515)).toString(), UiConstants.textStyle);
        screen.setTitle(StringTable.getString(283));
        screen.removeCommand(backCommand);
        screen.addCommand(cancelCommand);
    }

    @Override
    public Displayable getDisplayable() {
        return screen;
    }

    /**
     * The transfer record itself is the entry submitted with the request.
     */
    private RecordEntry getRecord() {
        return record;
    }

    protected CardServiceRequest createRequest() {
        return new CardTransferConfirmRequest();
    }

    @Override
    protected void submit() {
        // Any exception while preparing or starting the send only hides the progress indicator. No
        // message is shown.
        try {
            request = createRequest();
            recordEntry = getRecord();
            // This is the same store that cancelling writes to.
            storage = MBanking.getAppContext().getCardTransferStore();
            MBanking.getNavigator().showProgress(StringTable.getString(496));
            sendInBackground();
        } catch (Exception exception) {
            MBanking.getNavigator().hideProgress();
        }
    }

    @Override
    public void commandAction(final Command command, final Displayable displayable) {
        if (command == cancelCommand) {
            try {
                // The record is saved as status "F" with result code "101" and an empty message
                // before leaving the screen. If any step throws, error string 268 is shown, even
                // when the save already succeeded.
                record.setStatus("F");
                record.setResultCode("101");
                record.setResultMessage("");
                MBanking.getAppContext().getCardTransferStore().add(record);
                MBanking.getNavigator().show(parentScreen);
                MBanking.getNavigator().showAlert(StringTable.getString(517));
            } catch (Exception exception) {
                MBanking.getNavigator().showError(StringTable.getString(268));
            }
        } else if (sendCommand == command) {
            submit();
        }
    }
}
