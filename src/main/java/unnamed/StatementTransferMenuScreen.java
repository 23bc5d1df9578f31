package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class StatementTransferMenuScreen extends ChoiceListScreen  {


	public StatementTransferMenuScreen() {	
		super();	
		
		form.appendNamedItem(StringTable.getString(536), null, 
				UiConstants.menuItemStyle);
		form.appendNamedItem(StringTable.getString(542), null, 
				UiConstants.menuItemStyle);
		form.appendNamedItem(StringTable.getString(543), null, 
				UiConstants.menuItemStyle);
		form.setTitle(StringTable.getString(458));
		
	}
	

	
	protected boolean isShortcutEnabled() {
		return true;
	}

	protected void addDeleteCommand() {
	}

	public Displayable getDisplayable() {
		return form;
	}



	protected void performAction(int menuIndex) {
		
		// The screen class is resolved from the item's displayed label through
		// Navigator.findClass.
		String label = form.getItemLabel(menuIndex);
		
		
			try {
				BaseScreen childScreen;
				Class screenClass = Navigator.findClass(label);
				// Needs a no-argument constructor and a BaseScreen subclass. Otherwise the error
				// is shown as string 268.
				childScreen = (BaseScreen) screenClass.newInstance();
				MBanking.getNavigator().show(childScreen);
			}catch (NoAccountsException e) {
				// A NoAccountsException shows string 165, any other failure string 268, over the menu.
				MBanking.getNavigator().showMessage(StringTable.getString(165));
			}
			catch (Exception e) {
				MBanking.getNavigator().showMessage(StringTable.getString(268));
			}
			
		

		
	}
}
