package unnamed;

import mobile.banking.MBanking;

/**
 * Delayed Call Thread
 */
class DelayedCall extends Thread {

    private final LoginScreen target;

    DelayedCall(LoginScreen target) {
        this.target = target;
    }

    public void run() {
        try {
            // Waits half a second before the transfer. Any failure closes the waiting screen and
            // shows message 489.
            Thread.sleep(500);
            LoginScreen.sendLogin(target);
        }
        catch (Exception e) {
            MBanking.getNavigator().closeWaiting();
            MBanking.getNavigator().showMessage(StringTable.getString(489));
        }
    }

}
