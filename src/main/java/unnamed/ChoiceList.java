/*
 * A list screen whose whole content is one choice group of checkable items, installed as the
 * screen's root group in list mode. Every constructor funnels into the last one, which accepts
 * only the exclusive, multiple and implicit choice types. All instances share a static select
 * command, which is rebuilt when the string table returns a different label. The screen keeps a
 * handle to that command so deleteAll can remove it from implicit lists.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public class ChoiceList extends UiScreen {

	/**
	 * Shared by every instance; a constructor replaces it when the string table returns a label
	 * that is not this command's label object.
	 */
	public static Command selectCommand = new Command(
			StringTable.getString(374), Command.ITEM, 3);

	/**
	 * The command deleteAll may remove; removeCommand clears it once that command is gone.
	 */
	private Command cachedCommand = selectCommand;
	protected int choiceType;
	protected ChoiceGroup items;

	public ChoiceList(String label, int choiceType, Style style) {
		// Empty arrays give a list with no items.
		this(label, choiceType, new String[0], new Image[0], style);
	}

	public ChoiceList(String label, int choiceType, String[] elements,
			Image[] elementIcons, Style style) {
		this(label, choiceType, ChoiceGroup.createItems(elements, elementIcons,
				choiceType, style), style);
	}

	public ChoiceList(String label, int choiceType,
			CheckableItem[] choiceItems, Style style) {
		super(label, style, false);

		if (choiceType != Choice.EXCLUSIVE && choiceType != Choice.MULTIPLE && choiceType != Choice.IMPLICIT) {
			throw new IllegalArgumentException();
		}
		this.choiceType = choiceType;

		String selectLabel = StringTable.getString(374);
		// This is an identity comparison of the two strings, not equals.
		if (selectLabel != selectCommand.getLabel()) {
			selectCommand = new Command(selectLabel, Command.ITEM, 3);
			cachedCommand = selectCommand;
		}
		items = new ChoiceGroup(null, this.choiceType, choiceItems, style, true);

		items.listMode = true;
		items.screen = this;
		items.fitToScreen =true;
		// getSelectionIndex reads the focused row from the root group.
		rootGroup = items;
	}

	public int getSelectionIndex() {
		return rootGroup.getFocusIndex();
	}

	
	public String getItemLabel(int index) {
		return getItem(index).getText();
	}

	public CheckableItem getItem(int index) {
		// The cast fails with ClassCastException if the group holds an item of another type.
		return (CheckableItem) items.getItem(index);
	}

	public int appendNamedItem(String label, Image image, Style style) {
		// The new item takes the list's own choice type.
		return appendItem(new CheckableItem(label, image, choiceType,
				style));
	}

	public int appendItem(CheckableItem item) {
		return items.appendItem(item);
	}

	public void deleteAll() {
		items.deleteAll();
		if ((this.choiceType == Choice.IMPLICIT) && (cachedCommand != null)) {
			super.removeCommand(cachedCommand);
		} else {
			this.setFocus(this.items);
		}
	}

	/**
	 * Differs from getSelectionIndex, which reports the focused row rather than the group's
	 * selected index.
	 */
	public int getSelectedIndex() {
		return items.getSelectedIndex();
	}

	public void setItemSelected(int index, boolean selected) {
		items.setSelectedIndex(index, selected);
	}

	/**
	 * Clearing cachedCommand stops deleteAll from removing a command that is already gone.
	 */
	public void removeCommand(Command command) {
		if (command == this.cachedCommand) {
			this.cachedCommand = null;
		}
		super.removeCommand(command);
	}

	protected String getTypeName() {
		return "list";
	}
}
