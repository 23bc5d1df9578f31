package unnamed;

import mobile.banking.MBanking;

public class ChoiceFormScreen extends PagedListForm {

    private String[] optionLabels;
    private ChoiceGroup optionGroup;
    private TextFieldItem amountField;

    public ChoiceFormScreen() {
        // Six fixed options come from strings 116 to 121. The chosen index becomes the request
        // slot.
        optionLabels = new String[]{StringTable.getString(116), StringTable.getString(117), StringTable.getString(118), StringTable.getString(119), StringTable.getString(120), StringTable.getString(121)};
        amountField = new TextFieldItem(StringTable.getString(115), "", 99, 0, UiConstants.aA);
        optionGroup = new ChoiceGroup(StringTable.getString(109), 1, UiConstants.aM);
        for (int i = 0; i < optionLabels.length; i++) {
            optionGroup.appendLabel(optionLabels[i], null, UiConstants.aB);
        }
        form.append(amountField);
        form.append(optionGroup);
        form.setTitle(StringTable.getString(108));
    }

    protected ItemBase createRequest() {
        CompositeKey challenge = new CompositeKey();
        challenge.setSlot(optionGroup.getSelectedIndex());
        challenge.setLabel(amountField.getText2());
        return challenge;
    }

    protected Request createRecord() {
        return new RequestRecord();
    }

    /**
     * An empty amount shows message 63 and sends nothing.
     */
    protected void submit() {
        if (amountField.getText2().length() != 0) {
            store = MBanking.getAppContext().getDataStore();
            sendInBackground();
        } else {
            MBanking.getNavigator().showMessage(StringTable.getString(63));
        }
    }

    protected BaseScreen getReturnScreen() {
        return this;
    }

    /**
     * Only accounts whose currency equals "5" are offered.
     */
    protected boolean accepts(ItemRecord account) {
        if (account.getCurrency().equals("5")) {
            return true;
        }
        return false;
    }
}
