package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class RecordListScreen2 extends ItemListScreen
{
    RecordListScreen2() throws ValidationException
    {
    }

    /**
     * Loads the card transfers (TransferRecord) for the session from the store CardDetailsScreen
     * updates.
     */
    protected BaseRecord[] loadItems()
    {
        return MBanking.getAppContext().getAccountService().loadRecords(new TransferRecord().getClass(), session);
    }

    public Displayable getDisplayable()
    {
        return form;
    }

    protected BaseScreen createItemScreen(BillRecord item)
    {
        return new CardDetailsScreen(item);
    }

    protected DataStore createItemList()
    {
        return MBanking.getAppContext().getAccountService();
    }
}
