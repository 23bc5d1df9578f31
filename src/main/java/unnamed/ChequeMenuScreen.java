/*
 * Lists two cheque entries and opens the screen class that matches the chosen row's label. Back
 * returns to the main menu.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import mobile.banking.MBanking;

public class ChequeMenuScreen extends ChoiceListScreen
{

    public ChequeMenuScreen()
    {
        // Any image-loading error skips the rows not yet appended, but the title is still set.
        try
        {
            form.appendNamedItem(StringTable.getString(108), Image.createImage("/cheque.png"), UiConstants.listItemStyle);
            form.appendNamedItem(StringTable.getString(122), Image.createImage("/cheque.png"), UiConstants.listItemStyle);
        }
        catch(Exception ignored) { }
        form.setTitle(StringTable.getString(446));
    }

    /**
     * Left empty, so this menu gets no delete command.
     */
    protected void addDeleteCommand()
    {
    }

    public Displayable getDisplayable()
    {
        return form;
    }

    /**
     * Returning true enables shortcuts for this list.
     */
    protected boolean isShortcutEnabled()
    {
        return true;
    }

    protected void performAction(int i)
    {
        // The row label is the lookup key for the screen class. NoAccountsException shows message
        // 166, and other failures message 268.
        String label = form.getItemLabel(i);
        try
        {
            // Class.newInstance passes constructor exceptions through unwrapped, so a
            // NoAccountsException from the screen's constructor reaches the first catch.
            BaseScreen screen = (BaseScreen)Navigator.findClass(label).newInstance();
            MBanking.getNavigator().show(screen);
        }
        catch(NoAccountsException e)
        {
            MBanking.getNavigator().showMessage(StringTable.getString(166));
        }
        catch(Exception e)
        {
            MBanking.getNavigator().showMessage(StringTable.getString(268));
        }
    }

    protected void goBack()
    {
        // Back always returns to the main menu.
        MBanking.getNavigator().show(MainMenuScreen.getMainMenu());
    }
}
