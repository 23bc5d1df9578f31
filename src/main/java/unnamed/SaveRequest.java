package unnamed;

import java.util.Vector;

/**
 * Card mini-statement: one row per record, then the card the statement belongs to.
 */
public class SaveRequest extends BackableScreen {
	public SaveRequest(Vector records) {
		Vector vector = new Vector();
		for (int i = 0; i < records.size(); i++)
			vector.addElement(ArabicText.encodeDigits(records.elementAt(i).toString()));
		addItems(vector);
		screen.setTitle(StringTable.getString(276));
	}
}
