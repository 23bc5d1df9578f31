package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class CardTransferHistoryScreen extends ItemListScreen
{
    CardTransferHistoryScreen() throws NoRecordsException
    {
    }

    /**
     * Loads the card transfers (TransferRecord) for the session from the store CardTransferDetailsScreen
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
        return new CardTransferDetailsScreen(item);
    }

    protected DataStore createItemList()
    {
        return MBanking.getAppContext().getAccountService();
    }
}
