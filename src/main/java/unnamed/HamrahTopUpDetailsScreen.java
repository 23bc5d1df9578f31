/*
 * Details screen for a top-up entry: shows five fields of the TopUpRecord, each as a
 * digit-converted value over its label, and uses the app's record store for updates.
 */
package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

public class HamrahTopUpDetailsScreen extends CardServiceDetailsScreen {

	public HamrahTopUpDetailsScreen(TransactionRecord record) {
		super(record);
	}

	/**
	 * Each row is a value, a newline, then " :" and its label. card must be a TopUpRecord or
	 * the cast throws.
	 */
	protected void addRows(Vector rows) {
		// The first row puts string 22 and a space before the value, as the amount choices on
		// HamrahTopUpScreen do.
		rows.addElement(StringTable.getString(22)+" "+ArabicText.encodeDigits(((TopUpRecord) entry).getChargeAmount())+'\n'+" :"+StringTable.getString(62));
		rows.addElement(ArabicText.encodeDigits(((TopUpRecord) entry).getChargeCode())+'\n'+" :"+StringTable.getString(60));
		rows.addElement(ArabicText.encodeDigits(((TopUpRecord) entry).getChargeDescription())+'\n'+" :"+StringTable.getString(61));
		rows.addElement(ArabicText.encodeDigits(((TopUpRecord) entry).getDate())+'\n'+" :"+StringTable.getString(431));
		rows.addElement(ArabicText.encodeDigits(((TopUpRecord) entry).getRemark())+'\n'+" :"+StringTable.getString(426));		

	}

	protected AppRecordStore createUpdater() {
		return MBanking.getAppContext().getRecordStore();
	}

	/**
	 * Same title, string 274, as HamrahTopUpScreen.
	 */
	protected String getTitle() {
		return StringTable.getString(274);
	}

	
}
