package unnamed;

import mobile.banking.MBanking;

class ConfirmNoHandler extends ChoiceScreen {
    private final CommandScreen owner;

    ConfirmNoHandler(CommandScreen owner) {
        this.owner = owner;
    }

    protected void initItems() {
        choiceForm.appendNamedItem(StringTable.getString(154), null, UiConstants.OPTION_STYLE);
    }

    /**
     * Returns to the previous screen first, then fires the owner's submit command. The index is
     * ignored.
     */
    protected void onItemSelected(int index) {
        MBanking.getNavigator().show(parentScreen);
        owner.commandAction(owner.submitCommand, null);
    }
}
