/*
 * Base for screens that handle their own commands: the constructor records the screen the
 * navigator is currently showing as the parent, unless hasParent is overridden to return false,
 * and goBack shows that parent again. commandAction sends the settings command to the screen built
 * by createSettingsScreen and the back command to goBack. Subclasses supply the view through
 * getDisplayable and may override hooks such as runBackgroundTask, getSavedPageSize and onFocus.
 * startBackgroundTask shows the busy indicator and then starts a DelayedTask thread that is given
 * this screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public abstract class BaseScreen implements CommandListener {
    protected Command settingsCommand;
    protected int pageSize;
    protected BaseScreen parentScreen;
    protected Command backCommand;

    public abstract Displayable getDisplayable();

    /**
     * The parent is read while this screen is being built, so it is the screen shown before this
     * one. hasParent runs from this constructor before subclass fields are initialised, so an
     * override must not depend on subclass state.
     */
    public BaseScreen() {
        if (hasParent()) {
            parentScreen = MBanking.getNavigator().getCurrentScreen();
        }
    }

    protected boolean hasParent() {
        return true;
    }

    public boolean canGoBack() {
        return true;
    }

    protected void runBackgroundTask() {
    }

    protected void startBackgroundTask() {
        MBanking.getNavigator().showBusy();
        new Thread(new DelayedTask(this)).start();
    }

    protected void addSettingsCommand() {
        settingsCommand = new Command(StringTable.getString(279), Command.OK, 10);
        // getDisplayable must already return a non-null view here. pageSize is captured at this
        // point, not in the constructor.
        getDisplayable().addCommand(settingsCommand);
        pageSize = getSavedPageSize();
    }

    protected int getSavedPageSize() {
        return 0;
    }

    /**
     * In limited mode the list settings are not persisted at all.
     */
    protected void saveSettings() {
        if (!AppState.limitedMode) {
            ListSettingsRecord.saveSettings();
        }
    }

    /**
     * backCommand is not assigned in this class, so subclasses such as CommandScreen must create
     * it. Commands matching neither field are ignored here.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == settingsCommand) {
            MBanking.getNavigator().show(createSettingsScreen());
        } else if (command == backCommand) {
            goBack();
        }
    }

    protected void goBack() {
        MBanking.getNavigator().show(parentScreen);
    }

    protected void onFocus() {
    }

    protected BaseScreen createSettingsScreen() {
        return new ListSettingsScreen();
    }
}
