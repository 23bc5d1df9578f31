/*
 * Lists the stored cards by name, padded with placeholder rows up to five, and opens
 * CardEditScreen for the chosen row. A filled row opens its existing card; a placeholder row or
 * the select command opens a new CardRecord. Deletion asks for confirmation through ConfirmDialog
 * with the chosen card. The selected row is kept in a static index, so the list reselects it when
 * CardEditScreen calls loadItems after saving.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

/**
 * Shows list of cards; supports card editing.
 */
public class CardManagementScreen extends ChoiceListScreen {

    private BaseRecord[] items;
    private int maxRows = 5;
    protected static int selectedIndex = 0;
    private Command selectCommand = new Command(StringTable.getString(266), Command.ITEM, 0);

    public CardManagementScreen() {
        form.addCommand(selectCommand);
        loadItems();
        form.setTitle(StringTable.getString(10));
    }

    /**
     * Loads records to the list.
     */
    public void loadItems() {
        try {
            items = MBanking.getAppContext().getCardRecords().getRecords(new CardRecord().getClass(), -1, null);
            this.form.deleteAll();
            for (int i = 0, length = items.length; i < length; i++) {
                this.form.appendNamedItem(((CardRecord)items[i]).getName(), null, UiConstants.ITEM_STYLE);
            }
            // With 3 cards this adds 2 placeholder rows; with 5 or more the count is zero or
            // negative and none are added.
            for (int i = 0, length = maxRows - items.length; i < length; i++) {
                this.form.appendNamedItem(StringTable.getString(9), null, UiConstants.ITEM_STYLE);
            }
            this.form.setItemSelected(selectedIndex, true);
        } catch (Exception e) {
        }
    }

    public Displayable getDisplayable() {
        return form;
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == selectCommand) {
            // The index points at the first row after the stored cards, which loadItems later
            // reselects.
            selectedIndex = items.length;
            openEditor(false);
        } else {
            super.commandAction(command, displayable);
        }
    }

    protected void onDelete() {
        int index = form.getSelectedIndex();
        // Placeholder rows have no record, so choosing delete on them does nothing.
        if (index < items.length) {
            CardRecord item = (CardRecord)items[index];
            MBanking.getNavigator().show(new ConfirmDialog(
                    StringTable.getString(4) + " " + item.getName() + " " +
                            StringTable.getString(2),
                    this, item));
        }
    }

    private void openEditor(boolean existing) {
        CardRecord item;
        if (existing) {
            item = (CardRecord)items[form.getSelectedIndex()];
        } else {
            item = new CardRecord();
        }
        MBanking.getNavigator().show(new CardEditScreen(item));
    }

    protected void performAction(int index) {
        CardManagementScreen.selectedIndex = index;
        boolean existing = false;
        if (index < items.length) {
            existing = true;
        }
        openEditor(existing);
    }
}
