package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import mobile.banking.MBanking;

public class ChequeListScreen extends ScreenBase
{

    public ChequeListScreen()
    {
        // If an icon fails to load, the remaining entries are skipped silently. The title is still
        // set.
        try
        {
            list.appendNamedItem(StringTable.getString(108), Image.createImage("/cheque.png"), Resources.listItemStyle);
            list.appendNamedItem(StringTable.getString(122), Image.createImage("/cheque.png"), Resources.listItemStyle);
        }
        catch(Exception ignored) { }
        list.setTitle(StringTable.getString(446));
    }

    protected void onEnter()
    {
    }

    public Displayable getDisplayable()
    {
        return list;
    }

    protected boolean allowBack()
    {
        return true;
    }

    protected void onItemSelected(int i)
    {
        // The row label is the lookup key for the screen class. RefreshException shows message
        // 166, and other failures are ignored.
        String s = list.getItemLabel(i);
        try
        {
            ActionListener screen = (ActionListener)ScreenManager2.findClass(s).newInstance();
            MBanking.getNavigator().show(screen);
        }
        catch(RefreshException e)
        {
            MBanking.getNavigator().showMessage(StringTable.getString(166));
        }
        catch(Exception ignored) { }
    }

    protected void openSecondaryScreen()
    {
        // Secondary navigation always returns to the main menu.
        MBanking.getNavigator().show(MainMenuFactory.getMainMenu());
    }
}
