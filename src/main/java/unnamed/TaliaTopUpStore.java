package unnamed;

public class TaliaTopUpStore extends  AppRecordStore {

	public TaliaTopUpStore() {
		super();
		// Store name is getAppStorePrefix() with "TCHARGECARD" appended.
		setStoreName(getAppStorePrefix() + "TCHARGECARD");
	}

}
