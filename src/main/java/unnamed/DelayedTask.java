package unnamed;

import mobile.banking.MBanking;

/**
 * Task that waits a second and then invokes the screen's <tt>runBackgroundTask</tt> handler.
 */
class DelayedTask implements Runnable {
    /**
     * Screen to notify.
     */
    private final BaseScreen screen;

    DelayedTask(BaseScreen screen) {
        this.screen = screen;
    }

    /**
     * Any exception, including interruption of the sleep or a failure in runBackgroundTask, navigates back
     * instead.
     */
    public void run() {
        try {
            Thread.sleep(1000);
            screen.runBackgroundTask();
        } catch (Exception e) {
            MBanking.getNavigator().back();
        }
    }
}
