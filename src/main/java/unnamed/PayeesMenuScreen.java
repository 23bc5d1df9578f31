/*
 * Payees menu with one entry and no delete command; back returns to the main menu. Choosing the
 * entry either opens the saved list, fetches it, or explains why it cannot.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class PayeesMenuScreen extends ChoiceListScreen {
	
	public PayeesMenuScreen() {
		form.appendNamedItem(StringTable.getString(455), null, UiConstants.menuIcon);
		form.setTitle(StringTable.getString(456));
	}
	
	/**
	 * Left empty so that this menu gets no delete command.
	 */
	protected void addDeleteCommand() {}
	
	public Displayable getDisplayable() {
		return form;
	}
	
	protected void goBack() {
		MBanking.getNavigator().show(MainMenuScreen.getMainMenu());
	}
	
	protected void performAction(int index) {
		switch (index) {
	           case 0:
	           {
	        	   // Saved payees open the list. Without any, a nonzero AppState2.status fires
	        	   // PayeeListFetchScreen's command directly. Otherwise message 245 is shown.
	        	   if (AppState.payees.size() > 0) {
	        		   MBanking.getNavigator().show(new PayeeListScreen());
	        	   } else {
	        		   // SettingsRecord.status comes from the login reply through
	        		   // LoginScreen.onLoginAccepted.
	        		   if (SettingsRecord.status != 0) {
	        			   PayeeListFetchScreen screen = new PayeeListFetchScreen();
	        			   // Firing the confirm command with a null displayable sends the fetch
	        			   // without the fetch screen ever being displayed.
	        			   screen.commandAction(screen.getCommand(), null);
	        		   } else {
	        			   MBanking.getNavigator().showMessage(StringTable.getString(245));
	        		   }
	        	   }
			}
			break;

	        // Any other index does nothing.
	        default:   
		}
	}
}
