/*
 * Base list screen that creates an implicit, untitled choice list before initScreen runs.
 */
package unnamed;

import javax.microedition.lcdui.Choice;

public abstract class ChoiceListScreen extends CommandScreen {

    public ChoiceListScreen() {
        form = new ChoiceList("", Choice.IMPLICIT, UiConstants.listStyle);
        initScreen();
    }
}
