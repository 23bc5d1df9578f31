/*
 * Collects a cheque number, amount and date for an account chosen from the paged list and sends
 * them as a cheque registration request. submit validates the fields, selects the request store
 * and starts the send in the background. createRequest cleans the amount and date text into the
 * request, createRecord supplies the record type, and accepts filters the listed accounts.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

/**
 * Collects a cheque number, amount and date for a chosen account. Only accounts with currency "5"
 * are listed.
 */
public class ChequeRegisterForm extends PagedListForm {
    private TextFieldItem chequeNumberField = new TextFieldItem(StringTable.getString(115), "", 99, TextField.ANY, UiConstants.input);
    private TextFieldItem amountField = new TextFieldItem(StringTable.getString(68), "", 15, TextField.NUMERIC, UiConstants.input);
    /**
     * Holds at most nine numeric characters; submit checks the text with isValidDate after digit
     * conversion.
     */
    private TextFieldItem dateField = new TextFieldItem(StringTable.getString(111), "", 9, TextField.NUMERIC, UiConstants.input);

    public ChequeRegisterForm() {
        super();
        form.append(chequeNumberField);
        form.append(amountField);
        form.append(dateField);
        form.setTitle(StringTable.getString(122));
    }

    protected BankRequest createRequest() {
        ChequeRegisterRequest request = new ChequeRegisterRequest();
        request.setChequeNumber(chequeNumberField.getInputText());
        // Commas are removed before the digits are converted, so "1,500" is sent as "1500".
        request.setAmount(ArabicText.decodeDigits(CodeUtils.removeChar(amountField.getInputText(), ',')));
        request.setDate(ArabicText.decodeDigits(dateField.getInputText()));
        return request;
    }

    protected StoredRequestRecord createRecord() {
        return new RequestRecord();
    }

    /**
     * Checks run in order: cheque number, amount, date. Only when all pass is the request stored and
     * sent.
     */
    protected void submit() {
        // An empty cheque number shows message 63, an empty amount shows 66 and an invalid date
        // shows 67. The first failing check stops the rest.
        if (chequeNumberField.getInputText().length() != 0)
            if (amountField.getInputText().length() != 0)
                if (isValidDate(ArabicText.decodeDigits(dateField.getInputText()))) {
                    // The request store is assigned only here, on a submit whose checks all pass,
                    // right before the background send.
                    store = MBanking.getAppContext().getRequestStore();
                    sendInBackground();
                } else {
                    MBanking.getNavigator().showMessage(StringTable.getString(67));
                }
            else
                MBanking.getNavigator().showMessage(StringTable.getString(66));
        else
            MBanking.getNavigator().showMessage(StringTable.getString(63));
    }

    /**
     * Amount edits reformat the amount, date edits adjust the cursor, and other items go to the
     * parent.
     */
    public void onItemChanged(FieldItem item) {
        if (item == amountField)
            formatAmountField(amountField);
        else if (item == dateField)
            adjustCursor(dateField);
        else
            super.onItemChanged(item);
    }

    protected BaseScreen getNextScreen() {
        return this;
    }

    /**
     * The code tests the account type, and only "5" passes. A null type would throw
     * NullPointerException.
     */
    protected boolean accepts(AccountRecord account) {
        if (account.getAccountType().equals("5"))
            return true;
        else
            return false;
    }
}
