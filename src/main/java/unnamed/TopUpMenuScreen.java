/*
 * Menu of four operators' top-up screens. A choice is matched by comparing its label with the same
 * strings used to build the entries, and the matching screen is opened. Back returns to the main
 * menu.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class TopUpMenuScreen extends ChoiceListScreen
{

	public TopUpMenuScreen()
	{
		this.form.appendNamedItem(StringTable.getString(275),
													               null,
          													     UiConstants.irancellItemStyle);
		this.form.appendNamedItem(StringTable.getString(274),
												   	             null,
            													   UiConstants.hamrahItemStyle);
		this.form.appendNamedItem(StringTable.getString(278),
												   	             null,
            													   UiConstants.rightelItemStyle);
	this.form.appendNamedItem(StringTable.getString(280),
												   	             null,
																	UiConstants.taliaItemStyle);
		this.form.setTitle(StringTable.getString(273));
	}

	protected void addDeleteCommand()
	{
	}

	public Displayable getDisplayable()
	{
		return form;
	}

	protected void performAction(int index)
	{
 		try
 		{
			// keeps the EmptyListException handler below reachable for the compiler
			if (false)
			{
				throw (EmptyListException) null;
			}
	  		String name = form.getItemLabel(index);
			// Each if is checked on its own, not as an else chain. A label that matches none of
			// the four strings opens nothing.
			if (name.equals(StringTable.getString(275)))
		  		MBanking.getNavigator().show(new IrancellSelectionScreen());
  			if (name.equals(StringTable.getString(274)))
	  			MBanking.getNavigator().show(new HamrahTopUpScreen());
  			if (name.equals(StringTable.getString(278)))
   				MBanking.getNavigator().show(new RightelTopUpScreen());
   			if (name.equals(StringTable.getString(280)))
  				MBanking.getNavigator().show(new TaliaTopUpScreen());
  		}
   	catch (EmptyListException e)
  		{
		// An EmptyListException thrown while an operator screen is built or shown leaves this menu
		// in place with string 267.
		MBanking.getNavigator().showMessage(StringTable.getString(267));
		}
	}

	protected boolean isShortcutEnabled()
	{
		return true;
	}

	protected void goBack()
	{
		// Back always goes to the main menu rather than to whichever screen opened this one.
		MBanking.getNavigator().show(MainMenuScreen.getMainMenu());
	}

}
