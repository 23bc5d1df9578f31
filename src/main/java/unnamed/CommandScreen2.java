package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public abstract class CommandScreen2 extends BackableScreen {

	protected Command backCommand2;

	public CommandScreen2() {
		super();
	}

	public CommandScreen2(Vector items) {
		this(items, StringTable.getString(145));
	}

	public CommandScreen2(Vector items, String cmd) {
		super(items);
		setCommandLabel(cmd);
	}

	public CommandScreen2(String title) {
		this(title, StringTable.getString(145));
	}

	public CommandScreen2(String title, String cmdText) {
		super(title);
		setCommandLabel(cmdText);
	}

	/**
	 * Creates an OK command with priority 0 and adds it to the screen. Calling this again adds
	 * another command, and only the latest is recognised in commandAction.
	 */
	protected void setCommandLabel(String cmdText) {
		this.backCommand2 = new Command(cmdText, Command.OK, 0);
		this.screen.addCommand(this.backCommand2);
	}

	protected abstract void onBack();

	/**
	 * Compares by identity. Any other command goes to the superclass.
	 */
	public void commandAction(Command cmd, Displayable displayable) {
		if (cmd == this.backCommand2) {
			onBack();
		} else {
			super.commandAction(cmd, displayable);
		}
	}

}
