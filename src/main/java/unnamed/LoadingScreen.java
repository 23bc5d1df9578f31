/*
 * Progress screen that shows one gauge on one input-disabled form, titled from the string table.
 * The gauge, the form and the screen to return to are static, so every instance shares them.
 * Commands are ignored and back navigation is refused, which leaves dismiss as the only exit.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class LoadingScreen extends BaseScreen
{

    /**
     * Both widgets are static, so every LoadingScreen instance shows the same form and gauge.
     */
    private static Gauge gauge = new Gauge(null, false, -1, 2, UiConstants.gaugeStyle);
    private static UiForm form = new UiForm("", UiConstants.formStyle);
    /**
     * This field is static, so the most recent setPrevious call on any instance decides where
     * every dismiss goes.
     */
    protected static BaseScreen returnScreen;

    public LoadingScreen()
    {
        form.append(gauge);
        form.setTitle(StringTable.getString(12));
        ViewUtils.disableInput(form);
    }

    /**
     * Dismissing does not show this screen. It goes straight to whatever returnScreen was last set.
     */
    public void dismiss()
    {
        MBanking.getNavigator().show(returnScreen);
    }

    public Displayable getDisplayable()
    {
        return form;
    }

    /**
     * Left empty, so no command on this screen has any effect.
     */
    public void commandAction(Command c, Displayable d)
    {
    }

    public void setPrevious(BaseScreen screen)
    {
        returnScreen = screen;
    }

    protected boolean hasParent()
    {
        return false;
    }

    public boolean canGoBack()
    {
        return false;
    }
}
