/*
 * Offers a single choice; picking it returns to the parent screen, then runs the owner menu's
 * remove-shortcut command with a null displayable.
 */
package unnamed;

import mobile.banking.MBanking;

class RemoveShortcutOptionScreen extends ChoiceScreen {

	private final MainMenuScreen owner;

	RemoveShortcutOptionScreen(MainMenuScreen owner) {
		this.owner = owner;
	}

	protected void initItems() {
		choiceForm.appendNamedItem(StringTable.getString(153), null, UiConstants.menuIcon);
	}

	protected void onItemSelected(int index) {
		MBanking.getNavigator().show(parentScreen);
		owner.commandAction(owner.removeShortcutCommand, null);
	}

}
