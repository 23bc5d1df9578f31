package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class TaliaHistoryScreen extends ItemListScreen
{
    TaliaHistoryScreen() throws NoRecordsException
    {
    }

    /**
     * Loads the Talia top-ups (TaliaCatalog) for the session from the Talia store.
     */
    protected BaseRecord[] loadItems()
    {
        return MBanking.getAppContext().getTaliaStore().loadRecords(new TaliaCatalog().getClass(), session);
    }

    public Displayable getDisplayable()
    {
        return form;
    }

    protected BaseScreen createItemScreen(BillRecord item)
    {
        return new TaliaTopUpDetailsScreen(item);
    }

    protected DataStore createItemList()
    {
        return MBanking.getAppContext().getTaliaStore();
    }
}
