/*
 * Progress alert whose text Navigator sets through showMessage; dismiss shows the screen recorded
 * by setPrevious.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class ProgressAlertScreen extends BaseScreen {

    /**
     * The form and the return screen are static, so all instances share them. Each constructor
     * registers itself again as the form's listener.
     */
    private static AlertForm alertScreen = new AlertForm(StringTable.getString(12), "", null, AlertType.ERROR, UiConstants.errorStyle);
    protected static BaseScreen previousScreen;

    public ProgressAlertScreen() {
        alertScreen.setCommandListener(this);
        ViewUtils.disableInput(alertScreen);
    }

    public void dismiss() {
        MBanking.getNavigator().show(previousScreen);
    }

    public Displayable getDisplayable() {
        return alertScreen;
    }

    /**
     * Commands are ignored, and the constructor disables input.
     */
    public void commandAction(Command cmd, Displayable displayable) {
    }

    public void setPrevious(BaseScreen previous) {
        ProgressAlertScreen.previousScreen = previous;
    }

    public void showMessage(String message) {
        alertScreen.setMessage(message);
    }

    protected boolean hasParent() {
        return false;
    }

    /**
     * Returning false keeps Navigator.show from making this the current screen.
     */
    public boolean canGoBack() {
        return false;
    }
    
}
