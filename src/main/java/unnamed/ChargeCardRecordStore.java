package unnamed;

public class ChargeCardRecordStore extends AppRecordStore {
    public ChargeCardRecordStore() {
        // Appends "RCHARGECARD" to the inherited record name.
        setRecordName(new StringBuffer().append(this.getRecordName()).append("RCHARGECARD").toString());
    }

}
