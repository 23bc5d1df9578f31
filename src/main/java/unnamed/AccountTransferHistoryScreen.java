package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

/**
 * Lists the AccountTransferRecord entries of the current user session. The same transfer store backs the
 * item list.
 */
public class AccountTransferHistoryScreen extends ItemListScreen {

    AccountTransferHistoryScreen() throws NoRecordsException {
    }

    protected BaseRecord[] loadItems() {
        return MBanking.getAppContext().getTransferStore().loadAll(
                new AccountTransferRecord().getClass(), session);
    }

    public Displayable getDisplayable() {
        return form;
    }

    protected BaseScreen createItemScreen(TransactionRecord item) {
        return new AccountTransferDetailsScreen(item);
    }

    protected DataStore createItemList() {
        return MBanking.getAppContext().getTransferStore();
    }
}
