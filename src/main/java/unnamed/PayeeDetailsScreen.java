/*
 * Shows one payee as text lines on a BackableScreen titled with string 454.
 */
package unnamed;

import java.util.Vector;

public class PayeeDetailsScreen extends BackableScreen {
	public PayeeDetailsScreen(PayeeData record) {
		Vector lines = new Vector();

		// Each line is the value, a newline, then " :" and its label.
		lines.addElement(ArabicText.encodeDigits(record.getTitle()) + '\n'
				+ " :" + StringTable.getString(250));

		// Shown only for active payees. The holder text is shaped and reversed instead of having
		// its digits encoded.
		if (record.isActive()) {
			lines.addElement(ArabicText.reverseKeepingRuns(ArabicText
					.shapeText(record.getHolder(), false))
					+ '\n' + " :" + StringTable.getString(254));
		}
		lines.addElement(ArabicText.encodeDigits(record.getReference()) + '\n'
				+ " :" + StringTable.getString(252));

		lines.addElement(ArabicText.encodeDigits(record.getStatus()) + '\n'
				+ " :" + StringTable.getString(248));

		// Account and branch get thousands separators after their digits are encoded.
		lines.addElement(CodeUtils.addThousandsSeparators(ArabicText
				.encodeDigits(record.getAccount()))
				+ '\n' + " :" + StringTable.getString(253));

		lines.addElement(CodeUtils
				.addThousandsSeparators(ArabicText.encodeDigits(record.getBranch()))
				+ '\n' + " :" + StringTable.getString(251));

		addItems(lines);
		screen.setTitle(StringTable.getString(454));
	}
}
