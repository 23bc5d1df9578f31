/*
 * Offers a single delete option. Choosing it returns to the parent screen and then sends the owner
 * its delete command.
 */
package unnamed;

import mobile.banking.MBanking;

class DeleteOptionScreen extends ChoiceScreen {
    private final CommandScreen owner;

    DeleteOptionScreen(CommandScreen owner) {
        this.owner = owner;
    }

    protected void initItems() {
        choiceForm.appendNamedItem(StringTable.getString(154), null, UiConstants.OPTION_STYLE);
    }

    protected void onItemSelected(int index) {
        MBanking.getNavigator().show(parentScreen);
        // The displayable passed is null, so the owner's handler gets no screen argument.
        owner.commandAction(owner.deleteCommand, null);
    }
}
