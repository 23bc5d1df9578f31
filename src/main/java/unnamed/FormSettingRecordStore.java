package unnamed;

public class FormSettingRecordStore extends RecordStoreHelper  {

	public FormSettingRecordStore(){
		setStoreName((new StringBuffer()).append(getStorePrefix()).append("FORM_SETTING").toString());
	}
	
	public boolean isSettingMissing() {
		// Loads record 1 into the shared SyncConfig.instance; returns true when that record is
		// absent.
		SyncConfig.instance = (SyncConfig) loadRecord(1, new SyncConfig().getClass());
		if(SyncConfig.instance == null)
			return true;
		return false;
	}

	/**
	 * Called at start: loads the stored list settings.
	 */
	public void clear() {
		isSettingMissing();
	}
}
