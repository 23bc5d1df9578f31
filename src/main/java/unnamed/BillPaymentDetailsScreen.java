package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

/**
 * Details of a bill payment (BillPaymentRecord).
 */
public class BillPaymentDetailsScreen extends CardServiceDetailsScreen {

	public BillPaymentDetailsScreen(TransactionRecord record) {
		super(record);
	}

	/**
	 * Each row is a value, a newline, then " :" and its label. card must be a BillPaymentRecord or
	 * the cast throws. The note holds the bank's code (BillPaymentReplyTask).
	 */
	protected void addRows(Vector rows) {
		rows.addElement(ArabicText.encodeDigits(((BillPaymentRecord) entry).getBillId()) + '\n' + " :" + StringTable.getString(37));
		rows.addElement(ArabicText.encodeDigits(((BillPaymentRecord) entry).getPaymentId()) + '\n' + " :" + StringTable.getString(38));
		rows.addElement(ArabicText.encodeDigits(((BillPaymentRecord) entry).getNote()) + '\n' + " :" + StringTable.getString(60));
	}

	protected DataStore createUpdater() {
		return MBanking.getAppContext().getBillPayments();
	}

	protected String getTitle() {
		return StringTable.getString(271);
	}
}
