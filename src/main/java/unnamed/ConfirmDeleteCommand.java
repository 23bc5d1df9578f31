package unnamed;

import mobile.banking.MBanking;

class ConfirmDeleteCommand extends CommandScreen2 {
    private final ItemRecord record;
    private final RecordListScreen3 screen;

    ConfirmDeleteCommand(RecordListScreen3 screen, String title, ItemRecord record) {
        super(title);
        this.screen = screen;
        this.record = record;
    }

    /**
     * Deletes the record from the store, and in mode 1 also from storedItems by name, before the
     * list is refilled.
     */
    protected void onBack() {
        MBanking.getAppContext().getEntryStore().delete(record);
        if (AppState.mode == 1) {
            AppState.storedItems.remove(record.getName());
        }
        screen.fillRecord();
        MBanking.getNavigator().show(parentScreen);
    }
}
