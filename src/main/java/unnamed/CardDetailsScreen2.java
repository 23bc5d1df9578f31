package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

public class CardDetailsScreen2 extends PaymentConfirmScreen {
	public CardDetailsScreen2(BillRecord card) {
		super(card);
	}

	/**
	 * card must be a RightelCatalog, or each row throws ClassCastException. Every row holds the
	 * value, a newline, then its label.
	 */
	protected void addRows(Vector rows) {

		// The amount row has an extra string before the value.
		rows.addElement(StringTable.getString(22) + " "
				+ ArabicText.encodeDigits(((RightelCatalog) card).getAmount()) + '\n' + " :" + StringTable.getString(62));
		rows.addElement(ArabicText.encodeDigits(((RightelCatalog) card).getPackageType()) + '\n' + " :" + StringTable.getString(60));
		rows.addElement(ArabicText.encodeDigits(((RightelCatalog) card).getPackageTitle()) + '\n' + " :" + StringTable.getString(61));
		rows.addElement(ArabicText.encodeDigits(((RightelCatalog) card).getTrackingNumber()) + '\n' + " :" + StringTable.getString(431));
		rows.addElement(ArabicText.encodeDigits(((RightelCatalog) card).getReferenceNumber()) + '\n' + " :" + StringTable.getString(426));
	}

	protected AppRecordStore createUpdater() {
		return MBanking.getAppContext().getRightelStore();
	}

	protected String getTitle() {
		return StringTable.getString(278);
	}
}
