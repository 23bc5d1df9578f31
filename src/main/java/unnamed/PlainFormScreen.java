package unnamed;

import javax.microedition.lcdui.Choice;

public abstract class PlainFormScreen extends CommandScreen {

    public PlainFormScreen() {
        // form must be set before initScreen, which registers the listener and commands on it.
        form = new ChoiceList("", Choice.IMPLICIT, UiConstants.listStyle);
        initScreen();
    }
}
