package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class CardListScreen extends ItemListScreen
{
    CardListScreen() throws ValidationException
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
        return new CardDetailsScreen2(billrecord);
    }

    protected DataStore createItemList()
    {
        return MBanking.getAppContext().getWalletManager();
    }
}
