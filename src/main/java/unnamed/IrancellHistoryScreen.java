/*
 * Lists the stored Irancell top-up records from the app context's top-up store, loaded with the
 * inherited session, and opens a details screen for the chosen record. The inherited form is what
 * gets displayed.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class IrancellHistoryScreen extends ItemListScreen {

    IrancellHistoryScreen() throws NoRecordsException {
    }

    protected BaseRecord[] loadItems() {
        return MBanking.getAppContext().getIrancellTopUpStore().loadAll(
                new IrancellTopUpRecord().getClass(), session);
    }

    public Displayable getDisplayable() {
        return form;
    }

    protected BaseScreen createItemScreen(TransactionRecord item) {
        return new IrancellTopUpDetailsScreen(item);
    }

    protected DataStore createItemList() {
        return MBanking.getAppContext().getIrancellTopUpStore();
    }
}
