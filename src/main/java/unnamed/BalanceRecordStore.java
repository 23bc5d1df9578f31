package unnamed;

public class BalanceRecordStore extends AppRecordStore {

    /**
     * Records use getRecordName() followed by "BALANCE" as their prefix.
     */
    public BalanceRecordStore() {
        setRecordPrefix(new StringBuffer()
                .append(getRecordName())
                .append("BALANCE")
                .toString());
    }
}
