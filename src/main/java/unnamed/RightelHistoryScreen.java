package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class RightelHistoryScreen extends ItemListScreen
{
    RightelHistoryScreen() throws NoRecordsException
    {
    }

    /**
     * Loads RightelCatalog entries for the session from the wallet manager, which also backs the
     * list.
     */
    protected BaseRecord[] loadItems()
    {
        return MBanking.getAppContext().getWalletManager().loadRecords(new RightelCatalog().getClass(), session);
    }

    public Displayable getDisplayable()
    {
        return form;
    }

    protected BaseScreen createItemScreen(BillRecord billrecord)
    {
        return new RightelTopUpDetailsScreen(billrecord);
    }

    protected DataStore createItemList()
    {
        return MBanking.getAppContext().getWalletManager();
    }
}
