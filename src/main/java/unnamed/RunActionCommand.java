package unnamed;

import mobile.banking.MBanking;

public class RunActionCommand extends CommandScreen2 {

    private ItemListScreen screen;
    private BillRecord requestData;

    public RunActionCommand(String title, ItemListScreen screen, BillRecord requestData) {
        super(title);
        this.screen = screen;
        this.requestData = requestData;
    }

    /**
     * The record is set before the reload. If the reload throws ValidationException, the main
     * menu is shown instead of the parent.
     */
    protected void onShow() {
        screen.createItemList().delete(requestData);
        try {
            screen.reload();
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
