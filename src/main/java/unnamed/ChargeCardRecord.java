package unnamed;

public class ChargeCardRecord extends AppRecordStore {

    public ChargeCardRecord() {
        // The store name is the prefix plus a fixed suffix, with no customer number in it.
        setStoreName(new StringBuffer().append(getStorePrefix()).append("HCHARGECARD").toString());
    }
}
