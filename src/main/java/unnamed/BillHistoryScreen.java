package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordFilter;

import mobile.banking.MBanking;

/**
 * Shows a list of records, optionally restricted by a one-time filter.
 */
public class BillHistoryScreen extends ItemListScreen {

    private RecordMatchFilter filter;
    private Command searchCommand = new Command(StringTable.getString(220), Command.ITEM, 3);

    public void setFilter(RecordMatchFilter filter) {
        this.filter = filter;
    }

    BillHistoryScreen() throws NoRecordsException {
        form.addCommand(searchCommand);
    }

    /**
     * A set filter applies to one load only and is then cleared. The next load falls back to
     * session. showSearchTitle records which one applied.
     */
    protected BaseRecord[] loadItems() {
        RecordFilter recordFilter;
        if (filter == null) {
            showSearchTitle = false;
            recordFilter = session;
        } else {
            showSearchTitle = true;
            recordFilter = filter;
            filter = null;
        }
        // Loads BillPaymentRecord entries from the record store.
        return MBanking.getAppContext().getBillPayments().find(new BillPaymentRecord().getClass(), recordFilter);
    }

    public Displayable getDisplayable() {
        return form;
    }

    protected BaseScreen createItemScreen(TransactionRecord billRecord) {
        return new BillPaymentDetailsScreen(billRecord);
    }

    protected DataStore createItemList() {
        return MBanking.getAppContext().getBillPayments();
    }

    public void commandAction(Command c, Displayable d) {
        if (c == searchCommand) {
            MBanking.getNavigator().show(new BillIdSearchScreen());
        } else {
            super.commandAction(c, d);
        }
    }
}
