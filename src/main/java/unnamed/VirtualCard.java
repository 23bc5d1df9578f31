package unnamed;

public class VirtualCard extends AppRecordStore {

	public VirtualCard() {
		// The store name is the record name with "VIRTUAL" appended.
		setStoreName(getRecordName() + "VIRTUAL");
	}

}
