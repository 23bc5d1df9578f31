package unnamed;

import java.util.Vector;

/**
 * Card mini-statement: one row per record (its amount, its kind and its date), then the balance and
 * the card the statement belongs to. kinds labels the rows by the reply's kind: 1 withdrawal, 2
 * deposit.
 */
public class CardStatementScreen extends BackableScreen {
	public CardStatementScreen(Vector records, String[] kinds) {
		Vector lines = new Vector();
		int rows = records.size() - 2;
		for (int i = 0; i < rows; i++) {
			BankMessage row = (BankMessage) records.elementAt(i);
			lines.addElement(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(row.getBody())) + '\n'
					+ " :" + kinds[row.isKindTwo() ? 2 : 1] + '\n' + ArabicText.encodeDigits(row.getTitle()));
		}
		lines.addElement(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(records.elementAt(rows).toString()))
				+ '\n' + " :" + StringTable.getString(169));
		lines.addElement("****-****-****-" + ArabicText.encodeDigits(records.elementAt(rows + 1).toString()) + '\n'
				+ " :" + StringTable.getString(6));
		addItems(lines);
		screen.setTitle(StringTable.getString(276));
	}
}
