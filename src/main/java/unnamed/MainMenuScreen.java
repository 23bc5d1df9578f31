package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

/**
 * The main menu shown after login: the services, then the shortcuts the user added from the
 * sub-menus. Its option (RemoveShortcutOptionScreen) removes the selected shortcut.
 */
public class MainMenuScreen extends ChoiceListScreen {

    private static MainMenuScreen mainMenu;

    /**
     * Labels of the fixed entries, in menu order: the keys of Navigator's table that no
     * sub-menu lists, but 279 (each list's own Settings), and the bill inquiry. The shortcuts
     * follow them.
     */
    private static final int[] LABELS = {448, 454, 441, 447, 444, 445, 434, 266, 270, 276, 271, 273, 283, 442};

    private BaseRecord[] shortcuts;

    /**
     * Removes the selected shortcut: the menu's option while there are shortcuts, and the choice
     * RemoveShortcutOptionScreen offers on a long press.
     */
    protected Command removeShortcutCommand;

    public MainMenuScreen() {
        for (int i = 0; i < LABELS.length; i++) {
            form.appendNamedItem(StringTable.getString(LABELS[i]), null, UiConstants.menuItemStyle);
        }
        shortcuts = new ShortcutStore().loadRecords(new ShortcutRecord().getClass(), null);
        for (int i = 0; i < shortcuts.length; i++) {
            form.appendNamedItem(((ShortcutRecord) shortcuts[i]).getLabel(), null, UiConstants.menuItemStyle);
        }
        removeShortcutCommand = new Command(StringTable.getString(153), Command.ITEM, 3);
        if (shortcuts.length > 0) {
            form.addCommand(removeShortcutCommand);
        }
        form.setTitle(StringTable.getString(12));
    }

    /**
     * The menu is built again when a shortcut was added since the last call.
     */
    public static MainMenuScreen getMainMenu() {
        if (mainMenu == null || AppState.listChanged) {
            AppState.listChanged = false;
            mainMenu = new MainMenuScreen();
        }
        return mainMenu;
    }

    public Displayable getDisplayable() {
        return form;
    }

    /**
     * Back from the main menu goes to the login.
     */
    protected void goBack() {
        MBanking.getNavigator().show(new LoginScreen());
    }

    protected boolean isDeleteEnabled() {
        return true;
    }

    /**
     * A long press offers the removal on a shortcut only.
     */
    public void openSecondaryScreen() {
        if (form.getSelectedIndex() >= LABELS.length) {
            MBanking.getNavigator().show(new RemoveShortcutOptionScreen(this));
        }
    }

    /**
     * A menu entry opens on fire alone.
     */
    protected void addDeleteCommand() {
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == this.removeShortcutCommand) {
            int index = form.getSelectedIndex() - LABELS.length;
            if (index >= 0) {
                new ShortcutStore().delete(shortcuts[index]);
                AppState.listChanged = true;
                MBanking.getNavigator().show(getMainMenu());
            }
        } else {
            super.commandAction(command, displayable);
        }
    }

    /**
     * An entry opens the screen its label names in Navigator's table; the bill inquiry has no
     * key there.
     */
    protected void performAction(int index) {
        try {
            // keeps the EmptyListException handler below reachable for the compiler
            if (false) {
                throw (EmptyListException) null;
            }
            String label = form.getItemLabel(index);
            BaseScreen screen;
            if (label.equals(StringTable.getString(442))) {
                screen = new BillInquiryScreen();
            } else {
                screen = (BaseScreen) Navigator.findClass(label).newInstance();
            }
            MBanking.getNavigator().show(screen);
        } catch (EmptyListException e) {
            // The card services need a stored card.
            MBanking.getNavigator().showMessage(StringTable.getString(267));
        } catch (NoAccountsException e) {
            MBanking.getNavigator().showMessage(StringTable.getString(165));
        } catch (Exception e) {
            MBanking.getNavigator().showMessage(StringTable.getString(268));
        }
    }
}
