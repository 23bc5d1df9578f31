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
			CardStatementRow row = (CardStatementRow) records.elementAt(i);
			lines.addElement(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(row.getAmount())) + '\n'
					+ " :" + kinds[row.isDeposit() ? 2 : 1] + '\n' + ArabicText.encodeDigits(row.getDate()));
		}
		lines.addElement(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(records.elementAt(rows).toString()))
				+ '\n' + " :" + StringTable.getString(169));
		lines.addElement("****-****-****-" + ArabicText.encodeDigits(records.elementAt(rows + 1).toString()) + '\n'
				+ " :" + StringTable.getString(6));
		addItems(lines);
		screen.setTitle(StringTable.getString(276));
	}
}
