package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Receives the commands of an item.
 */
public interface CommandHandler {
	void handleCommand(Command c, FieldItem item);
}
