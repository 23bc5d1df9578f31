/*
 * Shows a popup list of account types and records the user's pick in the static selectedType when
 * the submit command fires. Labels come from getTypeCodes, which maps each type label to its
 * index, but only for types that occur in AppState.accountEntries. The extra first entry (index 0)
 * stands for no particular type and yields "-1". The chosen list index is kept statically so a new
 * screen reopens with the same entry selected.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public class AccountTypeScreen extends ListSettingsScreen {

	/**
	 * Position in this array is the numeric type code, which is compared against each account's
	 * type.
	 */
	public static String[] accountTypes = { StringTable.getString(193),
			StringTable.getString(194), StringTable.getString(195),
			StringTable.getString(196), StringTable.getString(197),
			StringTable.getString(198), StringTable.getString(199),
			StringTable.getString(200), StringTable.getString(201) };

	public static Hashtable typeCodes;

	public ChoiceGroup typeList;

	/**
	 * Read by other code after submit; "-1" means the first list entry was chosen.
	 */
	public static String selectedType = "-1";

	private static int lastSelectedIndex = 0;

	public AccountTypeScreen() {
		initList();
		form.append(typeList);
	}

	private void initList() {
		if (typeList == null) {
			typeList = new ChoiceGroup(StringTable.getString(570),
					Choice.POPUP, UiConstants.choiceStyle);
			typeList.appendLabel(StringTable.getString(571), null,
					UiConstants.entryImage);
			Enumeration types = getTypeCodes().keys();
			while (types.hasMoreElements()) {
				typeList.appendLabel((String) types.nextElement(), null,
						UiConstants.entryImage);
			}
		}
		// Restores the previous selection; lastSelectedIndex starts at 0, the first entry.
		typeList.setSelectedIndex(lastSelectedIndex, true);
	}

	/**
	 * Built once and cached, so account entries added afterwards do not change the map. Hashtable
	 * key order is not guaranteed, so the list need not follow accountTypes order.
	 */
	public static Hashtable getTypeCodes() {
		if (typeCodes == null) {
			typeCodes = new Hashtable();
			for (int i = 0; i < accountTypes.length; i++) {
				for (Enumeration e = AppState.accountEntries.elements(); e
						.hasMoreElements();) {
					AccountRecord entry = (AccountRecord) e.nextElement();
					// Example: if entries have types "0" and "3", the map is accountTypes[0] ->
					// "0" and accountTypes[3] -> "3".
					if (Integer.parseInt(entry.getAccountType()) == i) {
						typeCodes.put(accountTypes[i], Integer.toString(i));
					}
				}
			}
		}
		return typeCodes;
	}

	public void commandAction(Command c, Displayable s) {
		if (c == submitCommand) {
			lastSelectedIndex = typeList.getSelectedIndex();

			String type = "";
			if (typeList.getSelectedIndex() == 0) {
				type = "-1";
			} else {
				type = (String) getTypeCodes().get(
						typeList.getItemString(typeList.getSelectedIndex()));
			}
			// Set before super.commandAction so the value is in place for whatever the superclass
			// does next.
			selectedType = type;

			super.commandAction(c, s);
		} else {
			super.commandAction(c, s);
		}
	}

}
