package unnamed;

import mobile.banking.MBanking;

public class DeleteHistoryRowScreen extends OkCommandScreen {

    private ItemListScreen listScreen;
    private TransactionRecord row;

    public DeleteHistoryRowScreen(String title, ItemListScreen listScreen, TransactionRecord row) {
        super(title);
        this.listScreen = listScreen;
        this.row = row;
    }

    /**
     * The record is set before the reload. If the reload throws NoRecordsException, the main
     * menu is shown instead of the parent.
     */
    protected void runBackgroundTask() {
        listScreen.createItemList().delete(row);
        try {
            listScreen.reload();
            MBanking.getNavigator().show(parentScreen);
        } catch (NoRecordsException ex) {
            MBanking.getNavigator().show(new ReportsMenuScreen());
        }
    }

    /**
     * Back starts the background task rather than leaving the screen.
     */
    protected void onOk() {
        startBackgroundTask();
    }
}
