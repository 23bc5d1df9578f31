/*
 * Screens with a back command that return to a parent screen through the navigator. One path
 * builds a form from strings and field items, and the other shows an information alert. Every
 * constructor ends in initBackCommand, which registers this object as the command listener, so a
 * back press reaches goBack. A parent marked close-on-back is skipped on the way back.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class BackableScreen extends BaseScreen
{
	protected Displayable screen;
	protected boolean closeOnBack = false;

	public BackableScreen()
	{
		this(new Vector());
	}

	public BackableScreen(Vector items)
	{
		this.screen = new UiForm("",UiConstants.entryFormStyle);
		ViewUtils.disableInput((UiForm)screen);
	   addItems(items);
	   initBackCommand();
	}

	public BackableScreen(String title)
	{
		this(title,"",false);
	}

	/**
	 * The alert gets a second back path through AlertBackAction as well as the BACK command. A
	 * FOREVER timeout keeps it on screen until the user leaves, so it never times out to another
	 * screen.
	 */
	public BackableScreen(String title,String text,boolean closeOnBack)
	{
      this.closeOnBack = closeOnBack;
      screen = new AlertForm(text,
                             title,
                             null,
                             AlertType.INFO,
                             UiConstants.infoAlertStyle);
      ViewUtils.addCommand((AlertForm)screen,new AlertBackAction(this));
      ((AlertForm)screen).setTimeout(Alert.FOREVER);
      ViewUtils.disableInput((AlertForm)screen);
		initBackCommand();
	}

	/**
	 * Strings become text lines. Every other element must be a FieldItem, or the cast throws.
	 */
	protected void addItems(Vector items)
	{
		for (int i=0;i < items.size();i++)
		{
			Object item = items.elementAt(i);
			if (item instanceof String)
				((UiForm)screen).appendText((String)item,
														UiConstants.formTextStyle);
			else
   	 		((UiForm)screen).append((FieldItem)item);
   	}
   }

	private void initBackCommand()
	{
		backCommand = new Command(StringTable.getString(150),
										  	   Command.BACK,0);
      screen.addCommand(backCommand);
      screen.setCommandListener(this);
	}

	public Displayable getDisplayable()
	{
		return screen;
	}

	public void commandAction(Command command, Displayable displayable)
	{
		if (command == backCommand)
			goBack();
	}

	public void goBack()
	{
		// Only one level is skipped: parentScreen is replaced by the parent's own parentScreen,
		// and that change stays on this object for later back presses. A grandparent that is also
		// close-on-back is still shown.
		if (parentScreen instanceof BackableScreen)
		{
			BackableScreen parent = (BackableScreen)parentScreen;
			if (parent.isCloseOnBack())
		 		parentScreen = parent.getNextScreen();
	  }

		MBanking.getNavigator().show(parentScreen);
	}

	public BaseScreen getNextScreen()
	{
		return parentScreen;
	}

	public boolean isCloseOnBack()
	{
		return closeOnBack;
	}

	/**
	 * Always false here, whatever parentScreen holds.
	 */
	public boolean canGoBack()
	{
		return false;
	}
}
