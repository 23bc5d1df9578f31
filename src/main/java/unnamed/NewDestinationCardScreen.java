package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

public class NewDestinationCardScreen extends BaseScreen implements ItemChangeListener {

    protected Command cancelCommand;
    protected Command submitCommand;
    protected UiForm form;
    private TextFieldItem cardNumberField;
    private TextFieldItem nameField;

    /**
     * The name field allows at most 22 characters and the card number field at most 20.
     */
    public NewDestinationCardScreen() {
        form = new UiForm("", UiConstants.entryFormStyle);
        nameField = new TextFieldItem(StringTable.getString(518), "", 22, TextField.ANY);
        cardNumberField = new TextFieldItem(StringTable.getString(6), "", 20, TextField.NUMERIC);
        cancelCommand = new Command(getCancelLabel(), Command.BACK, 2);
        submitCommand = new Command(getSubmitLabel(), Command.OK, 2);
        form.append(nameField, UiConstants.descriptionFieldStyle);
        form.append(cardNumberField, UiConstants.valueFieldStyle);
        form.setResultListener(this);
        form.setCommandListener(this);
        form.addCommand(cancelCommand);
        form.addCommand(submitCommand);
        form.setTitle(StringTable.getString(528));
    }

    public Displayable getDisplayable() {
        return form;
    }

    protected String getCancelLabel() {
        return StringTable.getString(150);
    }

    protected String getSubmitLabel() {
        return StringTable.getString(145);
    }

    public void commandAction(Command command, Displayable displayable) {
        // Cancel returns to the parent PaymentForm with populateMenu(false). Submit runs the
        // background task only when the card number text passes the check, and otherwise shows
        // message 500.
        if (command == cancelCommand) {
            ((PaymentForm) parentScreen).populateMenu(false);
            MBanking.getNavigator().show(parentScreen);
        } else if (command == submitCommand) {
            if (CodeUtils.isNonEmptyWithoutQuery(cardNumberField.getInputText())) {
                startBackgroundTask();
            } else {
                MBanking.getNavigator().showMessage(StringTable.getString(500));
            }
        }
    }

    /**
     * The name is saved as the reference and the card number as the issuer. The parent menu is
     * then rebuilt with populateMenu(true).
     */
    protected void runBackgroundTask() {
        String cardNumber = cardNumberField.getInputText();
        DestinationCardRecord reference = new DestinationCardRecord();
        reference.setName(nameField.getInputText());
        reference.setCardNumber(cardNumber);
        AppState.saveDestinationCard(reference);
        ((PaymentForm) parentScreen).populateMenu(true);
        MBanking.getNavigator().show(parentScreen);
    }

    public void onItemChanged(FieldItem fieldItem) {
        // Only edits to the card number field trigger its formatting.
        if (fieldItem == cardNumberField) {
            CardEditScreen.autoFormatCardNumber(cardNumberField);
        }
    }
}
