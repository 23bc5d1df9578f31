package unnamed;

public class TempCardRecord extends AppRecordStore
{
    /**
     * Store name is the base record name plus "CTEMP".
     */
    public TempCardRecord()
    {
        setStoreName(new StringBuffer().append(getRecordName()).append("CTEMP").toString());
    }

    /**
     * Called at start: requests still pending from an earlier run are dropped.
     */
    public void start()
    {
        deleteStore();
    }
}
