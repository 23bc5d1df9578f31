package unnamed;

public class FormSettingRecordStore extends RecordStoreHelper  {

	public FormSettingRecordStore(){
		setStoreName((new StringBuffer()).append(getStorePrefix()).append("FORM_SETTING").toString());
	}
	
	public boolean isSettingMissing() {
		// Loads record 1 into the shared ListSettingsRecord.instance; returns true when that record is
		// absent.
		ListSettingsRecord.instance = (ListSettingsRecord) loadRecord(1, new ListSettingsRecord().getClass());
		if(ListSettingsRecord.instance == null)
			return true;
		return false;
	}

	/**
	 * Called at start: loads the stored list settings.
	 */
	public void loadSettings() {
		isSettingMissing();
	}
}
