package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class RightelHistoryScreen extends ItemListScreen
{
    RightelHistoryScreen() throws NoRecordsException
    {
    }

    /**
     * Loads RightelTopUpRecord entries for the session from the Rightel top-up store, which also
     * backs the list.
     */
    protected BaseRecord[] loadItems()
    {
        return MBanking.getAppContext().getRightelTopUps().loadRecords(new RightelTopUpRecord().getClass(), session);
    }

    public Displayable getDisplayable()
    {
        return form;
    }

    protected BaseScreen createItemScreen(TransactionRecord billrecord)
    {
        return new RightelTopUpDetailsScreen(billrecord);
    }

    protected DataStore createItemList()
    {
        return MBanking.getAppContext().getRightelTopUps();
    }
}
