package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

/**
 * Details of a bill payment (TransferRecord3).
 */
public class BillPaymentDetailsScreen extends CardServiceDetailsScreen {

	public BillPaymentDetailsScreen(BillRecord record) {
		super(record);
	}

	/**
	 * Each row is a value, a newline, then " :" and its label. card must be a TransferRecord3 or
	 * the cast throws. The note holds the bank's code (BillPaymentReplyTask).
	 */
	protected void addRows(Vector rows) {
		rows.addElement(ArabicText.encodeDigits(((TransferRecord3) entry).getBillId()) + '\n' + " :" + StringTable.getString(37));
		rows.addElement(ArabicText.encodeDigits(((TransferRecord3) entry).getPaymentId()) + '\n' + " :" + StringTable.getString(38));
		rows.addElement(ArabicText.encodeDigits(((TransferRecord3) entry).getNote()) + '\n' + " :" + StringTable.getString(60));
	}

	protected DataStore createUpdater() {
		return MBanking.getAppContext().getTransfer3Store();
	}

	protected String getTitle() {
		return StringTable.getString(271);
	}
}
