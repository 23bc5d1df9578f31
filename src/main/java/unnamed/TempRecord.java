package unnamed;

public class TempRecord extends AppRecordStore
{
    public TempRecord()
    {
        // Store name is the base record name plus "TEMP".
        setStoreName(new StringBuffer().append(getRecordName()).append("TEMP").toString());
    }

    /**
     * Called at start: requests still pending from an earlier run are dropped.
     */
    public void load()
    {
        deleteStore();
    }
}
