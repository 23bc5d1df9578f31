package unnamed;

public class ChargeCardRecordStore extends AppRecordStore {
    public ChargeCardRecordStore() {
        // Appends "RCHARGECARD" to the inherited record name.
        setStoreName(new StringBuffer().append(this.getRecordName()).append("RCHARGECARD").toString());
    }

}
