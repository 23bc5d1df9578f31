package unnamed;

public class TChargeCard extends  AppRecordStore {

	public TChargeCard() {
		super();
		// Store name is getRecordName() with "TCHARGECARD" appended.
		setStoreName(getRecordName() + "TCHARGECARD");
	}

}
