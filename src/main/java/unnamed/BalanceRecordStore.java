package unnamed;

public class BalanceRecordStore extends AppRecordStore {

    /**
     * Records use getAppStorePrefix() followed by "BALANCE" as their prefix.
     */
    public BalanceRecordStore() {
        setStoreName(new StringBuffer()
                .append(getAppStorePrefix())
                .append("BALANCE")
                .toString());
    }
}
