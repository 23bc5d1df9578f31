package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class TransactionListScreen2 extends ItemListScreen
{
    TransactionListScreen2() throws ValidationException
    {
    }

    /**
     * Loads LabeledRecord entries for the session from the card service, which also backs the
     * list.
     */
    protected BaseRecord[] loadItems()
    {
        return MBanking.getAppContext().getCardService().loadRecords(new LabeledRecord().getClass(), session);
    }

    public Displayable getDisplayable()
    {
        return form;
    }

    protected BaseScreen createItemScreen(BillRecord item)
    {
        return new InfoScreen(item);
    }

    protected DataStore createItemList()
    {
        return MBanking.getAppContext().getCardService();
    }
}
