/*
 * Builds the reports menu and, for the selected entry, either opens its history list or, on the
 * delete command, a ClearHistoryScreen for that entry's store and record class. Entries are
 * identified by their label text from StringTable, so the constructor, commandAction and
 * performAction rely on the same eight string ids. Back returns to the main menu, and a
 * NoRecordsException while opening a history list leads to a HistoryMonthScreen with message 405
 * over it.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import mobile.banking.MBanking;

public class ReportsMenuScreen extends ChoiceListScreen {

    /**
     * Image.createImage can throw when an image resource cannot be loaded, which is what the catch
     * below swallows.
     */
    public ReportsMenuScreen() {
        try {
            // The first entry is always shown. The other seven appear only when AppState.readOnly
            // is false. Any exception stops the list there and skips the title.
            form.appendNamedItem(StringTable.getString(526), Image.createImage("/depositservice2.png"), UiConstants.serviceMenuItemStyle);
            // In read-only mode only the first entry exists, so the other label branches in
            // commandAction and performAction can never match.
            if (!AppState.readOnly) {
                form.appendNamedItem(StringTable.getString(270), Image.createImage("/depositservice0.png"), UiConstants.serviceMenuItemStyle);
                form.appendNamedItem(StringTable.getString(271), Image.createImage("/report1.png"), UiConstants.serviceMenuItemStyle);
                form.appendNamedItem(StringTable.getString(275), Image.createImage("/report2.png"), UiConstants.serviceMenuItemStyle);
                form.appendNamedItem(StringTable.getString(274), Image.createImage("/report3.png"), UiConstants.serviceMenuItemStyle);
                form.appendNamedItem(StringTable.getString(278), Image.createImage("/report4.png"), UiConstants.serviceMenuItemStyle);
                form.appendNamedItem(StringTable.getString(280), Image.createImage("/report5.png"), UiConstants.serviceMenuItemStyle);
                form.appendNamedItem(StringTable.getString(519), Image.createImage("/report0.png"), UiConstants.serviceMenuItemStyle);
            }
            form.setTitle(StringTable.getString(282));
        } catch (Exception ex) {
        }
    }

    public Displayable getDisplayable() {
        return form;
    }

    public void commandAction(Command command, Displayable displayable) {
        // The selection is matched by label text, so these branches must stay in step with the
        // constructor and with openItem. An unmatched label still opens a ClearHistoryScreen, with a null
        // store, a null class and an empty title.
        if (command == deleteCommand) {
            // The selected index is turned back into its label, and that label alone picks the
            // store, record class and title.
            int index = form.getSelectedIndex();
            AppRecordStore store = null;
            Class recordClass = null;
            String title = "";
            String label = form.getItemLabel(index);
            // Each comparison fetches the string from StringTable again, in the same order as the
            // constructor appends the entries.
            if (label.equals(StringTable.getString(526))) {
                store = MBanking.getAppContext().getTransferStore();
                // The record class is taken from a fresh instance, so each branch constructs one
                // record object only to read its class.
                recordClass = new AccountTransferRecord().getClass();
                title = StringTable.getString(526);
            } else if (label.equals(StringTable.getString(270))) {
                store = MBanking.getAppContext().getLabeledStore();
                recordClass = new CardBalanceRecord().getClass();
                title = StringTable.getString(270);
            } else if (label.equals(StringTable.getString(271))) {
                store = MBanking.getAppContext().getBillPayments();
                recordClass = new BillPaymentRecord().getClass();
                title = StringTable.getString(271);
            } else if (label.equals(StringTable.getString(275))) {
                store = MBanking.getAppContext().getDetailStore();
                recordClass = new IrancellTopUpRecord().getClass();
                title = StringTable.getString(275);
            } else if (label.equals(StringTable.getString(274))) {
                store = MBanking.getAppContext().getHamrahTopUps();
                recordClass = new TopUpRecord().getClass();
                title = StringTable.getString(274);
            } else if (label.equals(StringTable.getString(278))) {
                store = MBanking.getAppContext().getRightelStore();
                recordClass = new RightelTopUpRecord().getClass();
                title = StringTable.getString(278);
            } else if (label.equals(StringTable.getString(280))) {
                store = MBanking.getAppContext().getTaliaStore();
                recordClass = new TaliaTopUpRecord().getClass();
                title = StringTable.getString(280);
            } else if (label.equals(StringTable.getString(519))) {
                store = MBanking.getAppContext().getCardTransferStore();
                recordClass = new CardTransferRecord().getClass();
                title = StringTable.getString(519);
            }
            // The session is reset before the loading screen is shown.
            ItemListScreen.initSession();
            MBanking.getNavigator().show(new ClearHistoryScreen(title, store, recordClass));
        } else {
            // Every command other than deleteCommand goes to ChoiceListScreen's handling.
            super.commandAction(command, displayable);
        }
    }

    /**
     * Back shows the screen returned by MainMenuScreen.getMainMenu rather than a stored parent.
     */
    protected void goBack() {
        MBanking.getNavigator().show(MainMenuScreen.getMainMenu());
    }

    protected void performAction(int index) {
        ItemListScreen screen = null;
        String label = form.getItemLabel(index);
        try {
            // An unmatched label passes null to show().
            if (label.equals(StringTable.getString(526))) {
                // If constructing the chosen screen or showing it throws NoRecordsException, the
                // catch below calls showError, and a constructor failure means show is never
                // reached.
                screen = new AccountTransferHistoryScreen();
            } else if (label.equals(StringTable.getString(270))) {
                screen = new CardBalanceHistoryScreen();
            } else if (label.equals(StringTable.getString(271))) {
                screen = new BillHistoryScreen();
            } else if (label.equals(StringTable.getString(275))) {
                screen = new IrancellHistoryScreen();
            } else if (label.equals(StringTable.getString(274))) {
                screen = new HamrahHistoryScreen();
            } else if (label.equals(StringTable.getString(278))) {
                screen = new RightelHistoryScreen();
            } else if (label.equals(StringTable.getString(280))) {
                screen = new TaliaHistoryScreen();
            } else if (label.equals(StringTable.getString(519))) {
                screen = new CardTransferHistoryScreen();
            }
            MBanking.getNavigator().show(screen);
        } catch (NoRecordsException ex) {
            // Only NoRecordsException is caught here; any other exception leaves performAction.
            showError();
        }
    }

    /**
     * The expiry editor is shown first, and then message 405 over it.
     */
    private void showError() {
        MBanking.getNavigator().show(new HistoryMonthScreen());
        MBanking.getNavigator().showMessage(StringTable.getString(405));
    }

    /**
     * Returns true in every mode, including read-only.
     */
    protected boolean isDeleteEnabled() {
        return true;
    }
}
