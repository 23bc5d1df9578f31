package unnamed;

public class TransferRecord2 extends AppRecordStore {

    public TransferRecord2() {
        // The store name is the prefix plus a fixed suffix, with no per-customer part.
        setStoreName(new StringBuffer().append(getStorePrefix()).append("CTRANSFER").toString());
    }

}
