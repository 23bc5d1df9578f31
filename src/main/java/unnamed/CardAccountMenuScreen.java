/*
 * Menu with two entries under title string 449. Each entry opens an account screen. If opening it
 * throws NoAccountsException, one of two messages is shown, chosen by AppState.messageVariant.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class CardAccountMenuScreen extends ChoiceListScreen {

	public CardAccountMenuScreen() {
		form.appendNamedItem(StringTable.getString(453), null, UiConstants.menuItemStyle);
		form.appendNamedItem(StringTable.getString(452), null, UiConstants.menuItemStyle);
		form.setTitle(StringTable.getString(449));
	}

	protected boolean isShortcutEnabled() {
		return true;
	}

	/**
	 * The empty body means this screen adds no delete command.
	 */
	protected void addDeleteCommand() {
	}

	public Displayable getDisplayable() {
		return form;
	}

	protected void performAction(int i) {
		try {
			// Index 0 is the first entry and 1 the second; any other index does nothing.
			switch (i) {

			case 0: {
				// The first item picks its screen from the app-wide variant; the second always
				// opens CardServiceAccountScreen.
				if (AppConfig.mode == 0) {
					MBanking.getNavigator().show(new CardServiceAccountScreen());

				} else {
					MBanking.getNavigator().show(new AlternateOptionScreen());
				}
				break;
			}
			case 1: {
				MBanking.getNavigator().show(new CardServiceAccountScreen());
				break;
			}
			}
		} catch (NoAccountsException re) {
			// Variant 0 shows string 160; any other value shows string 165.
			if (AppState.messageVariant == 0)
				MBanking.getNavigator().showMessage(StringTable.getString(160));
			else
				MBanking.getNavigator().showMessage(StringTable.getString(165));
		}
	}
}
