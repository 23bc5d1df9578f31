package unnamed;

public class IrancellTopUpStore extends AppRecordStore {

	public IrancellTopUpStore() {
		// The store name is the record name with "VIRTUAL" appended.
		setStoreName(getAppStorePrefix() + "VIRTUAL");
	}

}
