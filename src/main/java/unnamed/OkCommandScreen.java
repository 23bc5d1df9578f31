/*
 * BackableScreen that adds an OK command, routes it to the subclass's onOk and passes every other
 * command to BackableScreen. The constructors taking items or a title add the command, with string
 * 145 as the default label. The no-argument constructor leaves okCommand null until addOkCommand
 * is called.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public abstract class OkCommandScreen extends BackableScreen {

	protected Command okCommand;

	public OkCommandScreen() {
		super();
	}

	public OkCommandScreen(Vector items) {
		this(items, StringTable.getString(145));
	}

	public OkCommandScreen(Vector items, String cmd) {
		super(items);
		addOkCommand(cmd);
	}

	public OkCommandScreen(String title) {
		this(title, StringTable.getString(145));
	}

	public OkCommandScreen(String title, String cmdText) {
		super(title);
		addOkCommand(cmdText);
	}

	protected void addOkCommand(String cmdText) {
		this.okCommand = new Command(cmdText, Command.OK, 0);
		this.screen.addCommand(this.okCommand);
	}

	protected abstract void onOk();

	public void commandAction(Command cmd, Displayable displayable) {
		if (cmd == this.okCommand) {
			onOk();
		} else {
			super.commandAction(cmd, displayable);
		}
	}

}
