package unnamed;

import mobile.banking.MBanking;

public class RunActionCommand extends CommandScreen2 {

    private ItemListScreen listScreen;
    private BillRecord row;

    public RunActionCommand(String title, ItemListScreen listScreen, BillRecord row) {
        super(title);
        this.listScreen = listScreen;
        this.row = row;
    }

    /**
     * The record is set before the reload. If the reload throws ValidationException, the main
     * menu is shown instead of the parent.
     */
    protected void onShow() {
        listScreen.createItemList().delete(row);
        try {
            listScreen.reload();
            MBanking.getNavigator().show(parentScreen);
        } catch (ValidationException ex) {
            MBanking.getNavigator().show(new MainMenuScreen3());
        }
    }

    /**
     * Back starts the background task rather than leaving the screen.
     */
    protected void onBack() {
        startBackgroundTask();
    }
}
