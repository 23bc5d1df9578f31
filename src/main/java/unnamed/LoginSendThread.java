package unnamed;

import mobile.banking.MBanking;

/**
 * Sends the login request of the login screen off the UI thread, after half a second.
 */
class LoginSendThread extends Thread {

    private final LoginScreen target;

    LoginSendThread(LoginScreen target) {
        this.target = target;
    }

    public void run() {
        try {
            // Waits half a second before the login. Any failure closes the waiting screen and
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
