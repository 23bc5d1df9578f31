package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class HamrahHistoryScreen extends ItemListScreen {

	HamrahHistoryScreen() throws NoRecordsException {
	}

	protected BaseRecord[] loadItems() {
		// Loads TopUpRecord records for the current session. The instance is created only to
		// get its class.
		return MBanking.getAppContext().getRecordStore()
				.loadRecords(new TopUpRecord().getClass(), session);
	}

	public Displayable getDisplayable() {
		return form;
	}

	/**
	 * Each bill opens a HamrahTopUpDetailsScreen.
	 */
	protected BaseScreen createItemScreen(TransactionRecord bill) {
		return new HamrahTopUpDetailsScreen(bill);
	}

	protected AppRecordStore createItemList() {
		return MBanking.getAppContext().getRecordStore();
	}

}
