package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

/**
 * The details of a stored card: card number (dddd-dddd-dddd-dddd), CVV2 and expiry (yy/mm). The
 * record keeps the CVV2 under expiryDate and the expiry under pin, in the order fillRequest sends
 * them. Subclasses handle confirmCommand.
 */
public abstract class CardDetailsForm extends BaseScreen implements ItemChangeListener {

    protected UiForm form;
    protected CardRecord record;
    protected TextFieldItem cardNumberField;
    protected TextFieldItem cvv2Field;
    protected TextFieldItem expiryField;
    protected Command confirmCommand;

    public CardDetailsForm(CardRecord record) {
        this.record = record;
        form = new UiForm("", UiConstants.formStyle);
        cardNumberField = new TextFieldItem(StringTable.getString(6), record.getCardNumber(), 19, TextField.NUMERIC);
        cvv2Field = new TextFieldItem(StringTable.getString(491), record.getCvv2(), 4, TextField.NUMERIC | TextField.PASSWORD);
        expiryField = new TextFieldItem(StringTable.getString(493), record.getExpiry(), 5, TextField.NUMERIC);
        form.append(cardNumberField, UiConstants.inputStyle);
        form.append(cvv2Field, UiConstants.inputStyle);
        form.append(expiryField, UiConstants.inputStyle);
        confirmCommand = new Command(StringTable.getString(145), Command.OK, 1);
        backCommand = new Command(StringTable.getString(150), Command.BACK, 2);
        form.addCommand(confirmCommand);
        form.addCommand(backCommand);
        form.setCommandListener(this);
        form.setResultListener(this);
    }

    public javax.microedition.lcdui.Displayable getDisplayable() {
        return form;
    }

    /**
     * The card number needs all 16 digits with their separators: the card services read the
     * prefix and the last four digits from it.
     */
    protected boolean isFormComplete() {
        return cardNumberField.getInputText().length() == 19
                && cvv2Field.getInputText().length() > 0
                && expiryField.getInputText().length() > 0;
    }

    /**
     * yy/mm with a month from 1 to 12, as PagedListForm.isValidDate reads its month.
     */
    protected boolean isExpiryValid() {
        String text = ArabicText.decodeDigits(expiryField.getInputText());
        if (text.length() == 5 && text.charAt(2) == '/') {
            try {
                int month = Integer.parseInt(text.substring(3, 5));
                return (month > 0) && (month < 13);
            } catch (NumberFormatException e) {
            }
        }
        return false;
    }

    public void onItemChanged(FieldItem item) {
        if (item == cardNumberField) {
            autoFormatCardNumber(cardNumberField);
        } else if (item == expiryField) {
            formatGroups(expiryField, '/', 2);
        }
    }

    /**
     * Groups the digits by four with '-', e.g. "6393471234" becomes "6393-4712-34", keeping the
     * caret beside the same digit as formatAmountField does.
     */
    public static void autoFormatCardNumber(TextFieldItem field) {
        formatGroups(field, '-', 4);
    }

    private static void formatGroups(TextFieldItem field, char separator, int size) {
        int oldlen = field.getInputText().length();
        String digits = CodeUtils.removeChar(field.getInputText(), separator);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % size == 0)
                text.append(separator);
            text.append(digits.charAt(i));
        }
        int pos = field.getCaretPosition();
        int newlen = text.length();
        if (newlen > oldlen)
            ViewUtils.setCaretPosition(field, pos + 1);
        else if ((newlen < oldlen) && (pos != 0))
            ViewUtils.setCaretPosition(field, pos - 1);

        field.setInputText(text.toString());
    }
}
