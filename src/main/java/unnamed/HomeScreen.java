package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class HomeScreen extends ItemListScreen {

	HomeScreen() throws ValidationException {
	}

	protected BaseRecord[] loadItems() {
		// Loads TransferRecord4 records for the current session. The instance is created only to
		// get its class.
		return MBanking.getAppContext().getRecordStore()
				.loadRecords(new TransferRecord4().getClass(), session);
	}

	public Displayable getDisplayable() {
		return form;
	}

	/**
	 * Each bill opens a SummaryScreen.
	 */
	protected BaseScreen createItemScreen(BillRecord bill) {
		return new SummaryScreen(bill);
	}

	protected AppRecordStore createItemList() {
		return MBanking.getAppContext().getRecordStore();
	}

}
