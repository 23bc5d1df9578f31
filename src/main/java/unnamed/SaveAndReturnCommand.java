package unnamed;

import mobile.banking.MBanking;

class SaveAndReturnCommand extends CommandScreen2
{

    SaveAndReturnCommand(AbstractTransactionForm form, String title, TextRecord2 record)
    {
        super(title);
        entry = record;
        owner = form;
    }

    /**
     * The entry is saved before the changed flag is cleared, then the return screen is shown.
     */
    protected void onBack()
    {
        AppState.saveEntry(entry, owner.getEntryList());
        owner.setChanged(false);
        MBanking.getNavigator().show(parentScreen);
    }

    private final TextRecord2 entry;
    private final AbstractTransactionForm owner;
}
