/*
 * Builds a three-entry menu that opens a screen chosen by the selected index: the account list,
 * the card account menu or the statement transfer menu. Back returns to the main menu.
 * performAction relies on the entries being appended in that same order.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class AccountsMenuScreen extends ChoiceListScreen
{
    public AccountsMenuScreen(){
        this.form.appendNamedItem(StringTable.getString(450), null, UiConstants.menuItemStyle);
        this.form.appendNamedItem(StringTable.getString(449), null, UiConstants.menuItemStyle);
        this.form.appendNamedItem(StringTable.getString(458), null, UiConstants.menuItemStyle);
        this.form.setTitle(StringTable.getString(451));
    }

    /**
     * The empty body means this menu adds no delete command of its own.
     */
    protected void addDeleteCommand(){}

    protected boolean isShortcutEnabled()
    {
        return true;
    }

    public Displayable getDisplayable()
    {
        return this.form;
    }

    /**
     * Indices follow the order of addEntry calls in the constructor.
     */
    protected void performAction(int index)
    {
        // Any index other than 0, 1 or 2 does nothing.
        switch (index)
        {
            case 0:
                MBanking.getNavigator().show(new AccountListScreen());
                break;
            case 1:
                MBanking.getNavigator().show(new CardAccountMenuScreen());
                break;
            case 2:
                MBanking.getNavigator().show(new StatementTransferMenuScreen());
        }

    }

    protected void goBack()
    {
        // Cancel returns to the main menu provided by MainMenuScreen.
        MBanking.getNavigator().show(MainMenuScreen.getMainMenu());
    }
}
