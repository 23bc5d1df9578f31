package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

public class RightelTopUpDetailsScreen extends CardServiceDetailsScreen {
	public RightelTopUpDetailsScreen(BillRecord card) {
		super(card);
	}

	/**
	 * card must be a RightelCatalog, or each row throws ClassCastException. Every row holds the
	 * value, a newline, then its label.
	 */
	protected void addRows(Vector rows) {

		// The amount row has an extra string before the value.
		rows.addElement(StringTable.getString(22) + " "
				+ ArabicText.encodeDigits(((RightelCatalog) entry).getAmount()) + '\n' + " :" + StringTable.getString(62));
		rows.addElement(ArabicText.encodeDigits(((RightelCatalog) entry).getPackageType()) + '\n' + " :" + StringTable.getString(60));
		rows.addElement(ArabicText.encodeDigits(((RightelCatalog) entry).getPackageTitle()) + '\n' + " :" + StringTable.getString(61));
		rows.addElement(ArabicText.encodeDigits(((RightelCatalog) entry).getTrackingNumber()) + '\n' + " :" + StringTable.getString(431));
		rows.addElement(ArabicText.encodeDigits(((RightelCatalog) entry).getReferenceNumber()) + '\n' + " :" + StringTable.getString(426));
	}

	protected AppRecordStore createUpdater() {
		return MBanking.getAppContext().getRightelStore();
	}

	protected String getTitle() {
		return StringTable.getString(278);
	}
}
