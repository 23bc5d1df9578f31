package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class MainMenuScreen extends ScreenBase
{
    public MainMenuScreen(){
        this.menu.addEntry(StringTable.getString(450), null, UiConstants.menuItemStyle);
        this.menu.addEntry(StringTable.getString(449), null, UiConstants.menuItemStyle);
        this.menu.addEntry(StringTable.getString(458), null, UiConstants.menuItemStyle);
        this.menu.setTitle(StringTable.getString(451));
    }

    protected void onStart(){}

    protected boolean isBackEnabled()
    {
        return true;
    }

    public Displayable getDisplayable()
    {
        return this.menu;
    }

    /**
     * Indices follow the order of addEntry calls in the constructor.
     */
    protected void onMenuSelected(int index)
    {
        switch (index)
        {
            case 0:
                MBanking.getNavigator().show(new RecordListScreen3());
                break;
            case 1:
                MBanking.getNavigator().show(new MenuScreen2());
                break;
            case 2:
                MBanking.getNavigator().show(new ServiceMenuScreen());
        }

    }

    protected void onCancel()
    {
        // Cancel returns to the main menu provided by MainMenuFactory.
        MBanking.getNavigator().show(MainMenuFactory.getMainMenu());
    }
}
