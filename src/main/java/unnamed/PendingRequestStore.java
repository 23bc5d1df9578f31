package unnamed;

public class PendingRequestStore extends AppRecordStore
{
    public PendingRequestStore()
    {
        // Store name is the base record name plus "TEMP".
        setStoreName(new StringBuffer().append(getAppStorePrefix()).append("TEMP").toString());
    }

    /**
     * Called at start: requests still pending from an earlier run are dropped.
     */
    public void dropPendingRequests()
    {
        deleteStore();
    }
}
