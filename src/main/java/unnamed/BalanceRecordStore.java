package unnamed;

public class BalanceRecordStore extends AppRecordStore {

    /**
     * Records use getRecordName() followed by "BALANCE" as their prefix.
     */
    public BalanceRecordStore() {
        setStoreName(new StringBuffer()
                .append(getRecordName())
                .append("BALANCE")
                .toString());
    }
}
