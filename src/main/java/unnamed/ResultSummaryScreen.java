package unnamed;

import java.util.Vector;

/**
 * Details of one account of the balance list.
 */
public class ResultSummaryScreen extends BackableScreen {
	public ResultSummaryScreen(ItemRecord record) {
		Vector vector = new Vector();

		// Each entry is the value, a newline, then " :" and its label string.
		vector.addElement(ArabicText.encodeDigits(record.getName()) + '\n'
				+ " :" + StringTable.getString(207));

		vector.addElement(AccountTypeScreen.accountTypes[Integer.parseInt(record.getCurrency())]
				+ '\n' + " :" + StringTable.getString(570));

		vector.addElement(CodeUtils.addThousandsSeparators(ArabicText
				.encodeDigits(record.getLabel()))
				+ '\n' + ":(" + CodeUtils.currencyName(record.getReference()) + ") "
				+ StringTable.getString(169));

		addItems(vector);
		screen.setTitle(StringTable.getString(202));
	}
}
