/*
 * Confirms removing an account: OK deletes the record from the account store, in mode 1 also drops
 * its number from AppState.storedItems, refreshes the list screen, then returns to the parent
 * screen.
 */
package unnamed;

import mobile.banking.MBanking;

class RemoveAccountScreen extends OkCommandScreen {
    private final AccountRecord record;
    private final AccountListScreen screen;

    RemoveAccountScreen(AccountListScreen screen, String title, AccountRecord record) {
        super(title);
        this.screen = screen;
        this.record = record;
    }

    protected void onOk() {
        MBanking.getAppContext().getAccountStore().delete(record);
        if (AppState.mode == 1) {
            AppState.storedItems.remove(record.getAccountNumber());
        }
        screen.refresh();
        MBanking.getNavigator().show(parentScreen);
    }
}
