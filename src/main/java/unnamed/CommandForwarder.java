/*
 * Passes every command from the display to the owning UiScreen's dispatchCommand, ignoring which
 * Displayable fired it.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

class CommandForwarder implements CommandListener {
    private final UiScreen owner;

    CommandForwarder(UiScreen owner) {
        this.owner = owner;
    }

    public void commandAction(Command c, Displayable d) {
        owner.dispatchCommand(c);
    }
}
