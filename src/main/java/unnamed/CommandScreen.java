/*
 * Base for list screens built on a ChoiceList form. initScreen wires the form to this listener and
 * adds a back command, a delete command and, when enabled outside limited mode, an add-shortcut
 * command. It also installs a context menu when either feature hook is on. The subclass must
 * assign form before calling initScreen. commandAction sends the select command to performAction
 * with the selected index, delete to onDelete, shortcut to addShortcut with the selected item's
 * label, and everything else to BaseScreen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public abstract class CommandScreen extends BaseScreen implements LongPressHandler {
    protected ChoiceList form;
    protected Command deleteCommand;
    protected Command shortcutCommand;

    protected abstract void performAction(int index);

    protected void initScreen() {
        backCommand = new Command(getBackLabel(), Command.BACK, 2);
        form.setCommandListener(this);
        form.addCommand(backCommand);
        if (isShortcutEnabled() || isDeleteEnabled()) {
            ViewUtils.setContextMenu(form, this);
        }
        // addDeleteCommand runs unconditionally, so the delete command is added even when
        // isDeleteEnabled returns false. That hook only affects the context menu and
        // openSecondaryScreen.
        addDeleteCommand();
        addShortcutCommand();
    }

    protected void addDeleteCommand() {
        deleteCommand = new Command(getDeleteLabel(), Command.ITEM, 1);
        form.addCommand(deleteCommand);
    }

    protected String getDeleteLabel() {
        return StringTable.getString(141);
    }

    protected void addShortcutCommand() {
        // In limited mode the shortcut command is never added, even when the hook enables it, so
        // commandAction cannot receive it then.
        if (isShortcutEnabled() && !AppState.limitedMode) {
            shortcutCommand = new Command(StringTable.getString(152), Command.ITEM, 1);
            form.addCommand(shortcutCommand);
        }
    }

    protected boolean isShortcutEnabled() {
        return false;
    }

    protected boolean isDeleteEnabled() {
        return false;
    }

    protected String getBackLabel() {
        return StringTable.getString(150);
    }

    public void commandAction(Command cmd, Displayable disp) {
        if (cmd == deleteCommand) {
            onDelete();
        } else if (cmd == shortcutCommand) {
            // Any exception from reading the selected label or adding the shortcut is swallowed,
            // so the user then sees no alert.
            try {
                addShortcut(form.getItemLabel(form.getSelectedIndex()));
            } catch (Exception ex) {
            }
        } else if (cmd == ChoiceList.selectCommand) {
            performAction(form.getSelectedIndex());
        } else {
            super.commandAction(cmd, disp);
        }
    }

    protected void addShortcut(String label) {
        ShortcutRecord pending = new ShortcutRecord();
        pending.setLabel(label);
        // Duplicates are checked with a record that has only its label set. The alert reads string
        // 484, the label in quotes, then string 482; for label Savings that is <484> "Savings"
        // <482>.
        if (AppState.hasShortcut(pending)) {
            MBanking.getNavigator().showAlert(
                    new StringBuffer()
                            .append(StringTable.getString(484))
                            .append(" \"").append(label).append("\" ")
                            .append(StringTable.getString(482)).toString());
        } else {
            // The changed flag is raised before the shortcut is added. The success alert uses
            // string 483 in place of 484.
            AppState.listChanged = true;
            AppState.addShortcut(pending);
            MBanking.getNavigator().showAlert(
                    new StringBuffer()
                            .append(StringTable.getString(483))
                            .append(" \"").append(label).append("\" ")
                            .append(StringTable.getString(482)).toString());
        }
    }

    protected void onDelete() {
    }

    /**
     * When both hooks are on, the shortcut option screen wins. When neither is on, nothing is
     * shown.
     */
    public void openSecondaryScreen() {
        if (isShortcutEnabled()) {
            MBanking.getNavigator().show(new AddShortcutOptionScreen(this));
        } else if (isDeleteEnabled()) {
            MBanking.getNavigator().show(new DeleteOptionScreen(this));
        }
    }
}
