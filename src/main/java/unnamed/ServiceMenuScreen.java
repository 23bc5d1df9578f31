package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class ServiceMenuScreen extends ScreenBase  {


	public ServiceMenuScreen() {	
		super();	
		
		menu.appendItem(StringTable.getString(536), null, 
				UiConstants.menuItemStyle);
		menu.appendItem(StringTable.getString(542), null, 
				UiConstants.menuItemStyle);
		menu.appendItem(StringTable.getString(543), null, 
				UiConstants.menuItemStyle);
		menu.setTitle(StringTable.getString(458));
		
	}
	

	
	protected boolean allowsBack() {
		return true;
	}

	protected void onBuild() {
	}

	public Displayable getDisplayable() {
		return menu;
	}



	protected void onItemChosen(int menuIndex) {
		
		// The screen class is resolved from the item's displayed label through
		// ScreenManager2.findClass.
		String sCommand = menu.getItemLabel(menuIndex);
		
		
			try {
				BaseScreen childScreen;
				Class screenClass = ScreenManager2.findClass(sCommand);
				// Needs a no-argument constructor and a BaseScreen subclass. Otherwise the error
				// is silently ignored.
				childScreen = (BaseScreen) screenClass.newInstance();
				MBanking.getNavigator().show(childScreen);
			}catch (RefreshException e) {
				// A RefreshException shows string 165. Any other failure is dropped and the menu
				// stays shown.
				MBanking.getNavigator().showMessage(StringTable.getString(165));
			}
			catch (Exception e) {
			
			}
			
		

		
	}
}
