/*
 * Builds a three-line view of one account, each line "value\n :label": the account number, the
 * type name, and the balance with thousands separators and currency name.
 */
package unnamed;

import java.util.Vector;

/**
 * Details of one account of the balance list.
 */
public class AccountDetailsScreen extends BackableScreen {
	public AccountDetailsScreen(AccountRecord record) {
		Vector lines = new Vector();

		lines.addElement(ArabicText.encodeDigits(record.getAccountNumber()) + '\n'
				+ " :" + StringTable.getString(207));

		// The stored type is an index into accountTypes, so it must be numeric and in range; empty
		// text throws NumberFormatException.
		lines.addElement(AccountTypeScreen.accountTypes[Integer.parseInt(record.getAccountType())]
				+ '\n' + " :" + StringTable.getString(570));

		lines.addElement(CodeUtils.addThousandsSeparators(ArabicText
				.encodeDigits(record.getBalance()))
				+ '\n' + ":(" + CodeUtils.currencyName(record.getCurrencyCode()) + ") "
				+ StringTable.getString(169));

		addItems(lines);
		screen.setTitle(StringTable.getString(202));
	}
}
