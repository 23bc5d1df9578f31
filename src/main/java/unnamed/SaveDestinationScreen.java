/*
 * Confirms saving a transfer destination: OK stores the entry into the form's entry list through
 * AppState.saveEntry, clears the form's changed flag, and returns to the parent screen.
 */
package unnamed;

import mobile.banking.MBanking;

class SaveDestinationScreen extends OkCommandScreen
{

    SaveDestinationScreen(AbstractTransactionForm form, String title, TransferDestinationRecord record)
    {
        super(title);
        entry = record;
        owner = form;
    }

    protected void onOk()
    {
        AppState.saveEntry(entry, owner.getEntryList());
        owner.setChanged(false);
        MBanking.getNavigator().show(parentScreen);
    }

    private final TransferDestinationRecord entry;
    private final AbstractTransactionForm owner;
}
