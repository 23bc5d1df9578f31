package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

/**
 * Card management: edits a stored card, or a new one, with the name the card lists show. OK saves
 * it to the card store and returns to the card list (CardManagementScreen).
 */
public class CardEditScreen extends CardDetailsForm {

    private TextFieldItem nameField;

    public CardEditScreen(CardRecord record) {
        super(record);
        nameField = new TextFieldItem(StringTable.getString(485), record.getName(), 20, TextField.ANY);
        form.append(nameField, UiConstants.inputStyle);
        form.setTitle(StringTable.getString(495));
    }

    /**
     * Completeness is checked before expiry, as in CardDetailsPromptScreen. The record's fields are filled
     * the same way CardDetailsPromptScreen fills them.
     */
    public void commandAction(Command c, Displayable s) {
        if (c == confirmCommand) {
            if (isFormComplete() && nameField.getInputText().length() > 0) {
                if (isExpiryValid()) {
                    record.setName(nameField.getInputText());
                    record.setCardNumber(cardNumberField.getInputText());
                    record.setCvv2(cvv2Field.getInputText());
                    record.setExpiry(expiryField.getInputText());
                    record.setType("1");
                    MBanking.getAppContext().getCardRecords().save(record);
                    ((CardManagementScreen) parentScreen).loadItems();
                    MBanking.getNavigator().show(parentScreen);
                } else {
                    MBanking.getNavigator().showError(StringTable.getString(3));
                }
            } else {
                MBanking.getNavigator().showError(StringTable.getString(486));
            }
        } else {
            super.commandAction(c, s);
        }
    }
}
