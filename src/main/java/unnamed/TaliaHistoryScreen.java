/*
 * Lists the session's Talia top-ups and opens a details screen for the chosen one; loading and the
 * item list both use the Talia store from the app context.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class TaliaHistoryScreen extends ItemListScreen
{
    /**
     * Callers must handle the declared NoRecordsException.
     */
    TaliaHistoryScreen() throws NoRecordsException
    {
    }

    /**
     * Loads the Talia top-ups (TaliaTopUpRecord) for the session from the Talia store.
     */
    protected BaseRecord[] loadItems()
    {
        return MBanking.getAppContext().getTaliaStore().loadRecords(new TaliaTopUpRecord().getClass(), session);
    }

    public Displayable getDisplayable()
    {
        return form;
    }

    protected BaseScreen createItemScreen(TransactionRecord item)
    {
        // The item must be a TaliaTopUpRecord, or the details screen's casts fail.
        return new TaliaTopUpDetailsScreen(item);
    }

    protected DataStore createItemList()
    {
        return MBanking.getAppContext().getTaliaStore();
    }
}
