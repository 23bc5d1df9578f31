package unnamed;

import java.util.Vector;

/**
 * Details of one account of the balance list.
 */
public class AccountDetailsScreen extends BackableScreen {
	public AccountDetailsScreen(ItemRecord record) {
		Vector lines = new Vector();

		// Each entry is the value, a newline, then " :" and its label string.
		lines.addElement(ArabicText.encodeDigits(record.getName()) + '\n'
				+ " :" + StringTable.getString(207));

		lines.addElement(AccountTypeScreen.accountTypes[Integer.parseInt(record.getCurrency())]
				+ '\n' + " :" + StringTable.getString(570));

		lines.addElement(CodeUtils.addThousandsSeparators(ArabicText
				.encodeDigits(record.getLabel()))
				+ '\n' + ":(" + CodeUtils.currencyName(record.getReference()) + ") "
				+ StringTable.getString(169));

		addItems(lines);
		screen.setTitle(StringTable.getString(202));
	}
}
