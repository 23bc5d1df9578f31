package unnamed;

import mobile.banking.MBanking;

class AddShortcutOptionScreen extends ChoiceScreen {
    private final CommandScreen owner;

    AddShortcutOptionScreen(CommandScreen owner) {
        this.owner = owner;
    }

    protected void initItems() {
        choiceForm.appendNamedItem(StringTable.getString(152), null, UiConstants.OPTION_STYLE);
    }

    /**
     * Returns to the previous screen first, then fires the owner's shortcut command. The index is
     * ignored.
     */
    protected void onItemSelected(int index) {
        MBanking.getNavigator().show(parentScreen);
        owner.commandAction(owner.shortcutCommand, null);
    }
}
