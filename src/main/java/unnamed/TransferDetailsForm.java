package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class TransferDetailsForm extends BaseFormScreen {
    TransferRecord record;
    protected Command confirmCommand;

    public TransferDetailsForm(final TransferRecord record2) {
        // Each line puts the value first, then a newline, then " :" and its label.
        super(1);
        record = record2;
        confirmCommand = new Command(StringTable.get(139), 2, 2);
        screen.addText(StringTable.get(520), UiConstants.textStyle);
        // Only the card suffix is shown; the first twelve digits are masked.
        screen.addText(new StringBuffer().append("****-****-****-").append(record2.getCardSuffix()).append('\n').append(" :").append(StringTable.get(552)).toString(), UiConstants.textStyle);
        screen.addText(new StringBuffer().append(StringTable.get(22)).append(" ").append(CodeUtils.formatNumber(ArabicText.convert(record2.getAmount()))).append('\n').append(" :").append(StringTable.get(270)).toString(), UiConstants.textStyle);
        screen.addText(new StringBuffer().append(record2.getDestination()).append('\n').append(" :").append(StringTable.get(529)).toString(), UiConstants.textStyle);
        screen.addText(new StringBuffer().append(record2.getDescription()).append('\n').append(" :").append(StringTable.get(532)).toString(), UiConstants.textStyle);
        screen.addText(new StringBuffer().append(CodeUtils.formatNumber(ArabicText.convert(record2.getReferenceNumber()))).append('\n').append(" :").append(StringTable.get(515)).toString(), UiConstants.textStyle);
        screen.setTitle(StringTable.get(283));
        // The default command is replaced, so confirm is the only added action.
        screen.removeCommand(defaultCommand);
        screen.addCommand(confirmCommand);
    }

    @Override
    public Displayable getDisplayable() {
        return screen;
    }

    private RecordEntry getRecord() {
        return record;
    }

    protected SignedRequest createRequest() {
        return new BlankPanel();
    }

    @Override
    protected void start() {
        try {
            request = createRequest();
            entry = getRecord();
            storage = MBanking.getAppContext().getTransferStore();
            MBanking.getNavigator().showProgress(StringTable.get(496));
            startBackgroundTask2();
        } catch (Exception exception) {
            MBanking.getNavigator().hideProgress();
        }
    }

    @Override
    public void commandAction(final Command command, final Displayable displayable) {
        if (command == confirmCommand) {
            // Confirm stores the record with status "F" and result code "101", then returns to the
            // parent and shows the alert.
            try {
                record.setStatus("F");
                record.setResultCode("101");
                record.setResultMessage("");
                MBanking.getAppContext().getTransferStore().add(record);
                MBanking.getNavigator().show(parentScreen);
                MBanking.getNavigator().showAlert(StringTable.get(517));
            } catch (Exception exception) {
            }
        } else if (backCommand2 == command) {
            start();
        }
    }
}
