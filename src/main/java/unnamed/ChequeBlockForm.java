/*
 * Collects a cheque number and a reason for blocking a cheque, then sends them as a
 * ChequeBlockRequest. submit checks the number, points store at the app's data store and sends in
 * the background; the request itself comes from createRequest. Accounts are filtered through
 * accepts.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

public class ChequeBlockForm extends PagedListForm {

    private String[] reasonLabels;
    private ChoiceGroup reasonGroup;
    private TextFieldItem chequeNumberField;

    public ChequeBlockForm() {
        // Six fixed options come from strings 116 to 121. The chosen index becomes the request
        // reason.
        reasonLabels = new String[]{StringTable.getString(116), StringTable.getString(117), StringTable.getString(118), StringTable.getString(119), StringTable.getString(120), StringTable.getString(121)};
        // The field takes any text up to 99 characters; submit only checks that it is not empty.
        chequeNumberField = new TextFieldItem(StringTable.getString(115), "", 99, TextField.ANY, UiConstants.valueFieldStyle);
        // The group is exclusive, so exactly one reason is selected, and its index runs from 0 to
        // 5 in label order.
        reasonGroup = new ChoiceGroup(StringTable.getString(109), Choice.EXCLUSIVE, UiConstants.reasonGroupStyle);
        for (int i = 0; i < reasonLabels.length; i++) {
            reasonGroup.appendLabel(reasonLabels[i], null, UiConstants.reasonItemStyle);
        }
        form.append(chequeNumberField);
        form.append(reasonGroup);
        form.setTitle(StringTable.getString(108));
    }

    protected BankRequest createRequest() {
        ChequeBlockRequest request = new ChequeBlockRequest();
        // The reason is sent as the zero-based index: for example, picking the third label (string
        // 118) sends 2, so the request key ends in "#2".
        request.setReason(reasonGroup.getSelectedIndex());
        request.setChequeNumber(chequeNumberField.getInputText());
        return request;
    }

    protected StoredRequestRecord createRecord() {
        return new RequestRecord();
    }

    /**
     * An empty cheque number shows message 63 and sends nothing.
     */
    protected void submit() {
        if (chequeNumberField.getInputText().length() != 0) {
            store = MBanking.getAppContext().getDataStore();
            sendInBackground();
        } else {
            MBanking.getNavigator().showMessage(StringTable.getString(63));
        }
    }

    /**
     * After the request, control comes back to this same form.
     */
    protected BaseScreen getReturnScreen() {
        return this;
    }

    /**
     * Only accounts whose currency equals "5" are offered.
     */
    protected boolean accepts(AccountRecord account) {
        if (account.getAccountType().equals("5")) {
            return true;
        }
        return false;
    }
}
