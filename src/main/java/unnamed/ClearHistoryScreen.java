package unnamed;

import mobile.banking.MBanking;

public class ClearHistoryScreen extends OkCommandScreen {

	private AppRecordStore dataSource;
	private Class entityClass;

	public ClearHistoryScreen(String description, AppRecordStore dataSource,
			Class entityClass) {
		super(StringTable.getString(408) + " "
				+ ItemListScreen.buildMonthTitle() + " "
				+ StringTable.getString(411) + " " + description + " "
				+ StringTable.getString(407));

		this.dataSource = dataSource;
		this.entityClass = entityClass;
	}

	protected void onOk() {
		startBackgroundTask();
	}

	/**
	 * Loads all entityClass records for the current session, processes each one, then returns to
	 * parentScreen. loadRecords must not return null.
	 */
	protected void runBackgroundTask() {
		BaseRecord[] records = dataSource.loadRecords(
				entityClass, ItemListScreen.session);

		for (int i = 0; i < records.length; i++) {
			dataSource.removeRecord(records[i]);
		}
		MBanking.getNavigator().show(parentScreen);
	}
}
