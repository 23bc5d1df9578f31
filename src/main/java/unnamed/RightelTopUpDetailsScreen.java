/*
 * Details view for one Rightel top-up transaction, built on CardServiceDetailsScreen. addRows
 * lists amount, package type, package title, tracking number and reference number, each value
 * passed through ArabicText.encodeDigits; the updater store and the title are fixed here.
 */
package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

public class RightelTopUpDetailsScreen extends CardServiceDetailsScreen {
	public RightelTopUpDetailsScreen(TransactionRecord card) {
		super(card);
	}

	/**
	 * card must be a RightelTopUpRecord, or each row throws ClassCastException. Every row holds the
	 * value, a newline, then its label.
	 */
	protected void addRows(Vector rows) {

		// Only the amount row puts an extra label, string 22, before its value.
		rows.addElement(StringTable.getString(22) + " "
				+ ArabicText.encodeDigits(((RightelTopUpRecord) entry).getAmount()) + '\n' + " :" + StringTable.getString(62));
		rows.addElement(ArabicText.encodeDigits(((RightelTopUpRecord) entry).getPackageType()) + '\n' + " :" + StringTable.getString(60));
		rows.addElement(ArabicText.encodeDigits(((RightelTopUpRecord) entry).getPackageTitle()) + '\n' + " :" + StringTable.getString(61));
		rows.addElement(ArabicText.encodeDigits(((RightelTopUpRecord) entry).getTrackingNumber()) + '\n' + " :" + StringTable.getString(431));
		rows.addElement(ArabicText.encodeDigits(((RightelTopUpRecord) entry).getReferenceNumber()) + '\n' + " :" + StringTable.getString(426));
	}

	protected AppRecordStore createUpdater() {
		return MBanking.getAppContext().getRightelStore();
	}

	protected String getTitle() {
		return StringTable.getString(278);
	}
}
