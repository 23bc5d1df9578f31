/*
 * Lists the card transfers stored for the current session and opens a CardTransferDetailsScreen
 * for the picked item. The list, the details screen and the item store all use the same card
 * transfer store from the app context.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class CardTransferHistoryScreen extends ItemListScreen
{
    CardTransferHistoryScreen() throws NoRecordsException
    {
    }

    /**
     * Loads the card transfers (CardTransferRecord) for the session from the store CardTransferDetailsScreen
     * updates.
     */
    protected BaseRecord[] loadItems()
    {
        return MBanking.getAppContext().getCardTransferStore().loadRecords(new CardTransferRecord().getClass(), session);
    }

    public Displayable getDisplayable()
    {
        return form;
    }

    protected BaseScreen createItemScreen(TransactionRecord item)
    {
        // Each item passed in comes from loadItems, so it is a CardTransferRecord, which the
        // details screen casts to.
        return new CardTransferDetailsScreen(item);
    }

    protected DataStore createItemList()
    {
        return MBanking.getAppContext().getCardTransferStore();
    }
}
