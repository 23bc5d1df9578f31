/*
 * Lists the session's stored card balance records and opens a CardBalanceDetailsScreen for a
 * chosen one. The balance store both supplies the records and backs the list.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class CardBalanceHistoryScreen extends ItemListScreen
{
    CardBalanceHistoryScreen() throws NoRecordsException
    {
    }

    /**
     * Loads CardBalanceRecord entries for the session from the card service, which also backs the
     * list.
     */
    protected BaseRecord[] loadItems()
    {
        return MBanking.getAppContext().getBalanceStore().loadRecords(new CardBalanceRecord().getClass(), session);
    }

    public Displayable getDisplayable()
    {
        return form;
    }

    protected BaseScreen createItemScreen(TransactionRecord item)
    {
        // The item must be a CardBalanceRecord, because the details screen casts it to one when it
        // builds the balance row.
        return new CardBalanceDetailsScreen(item);
    }

    protected DataStore createItemList()
    {
        return MBanking.getAppContext().getBalanceStore();
    }
}
