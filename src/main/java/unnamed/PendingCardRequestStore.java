package unnamed;

public class PendingCardRequestStore extends AppRecordStore
{
    /**
     * Store name is the base record name plus "CTEMP".
     */
    public PendingCardRequestStore()
    {
        setStoreName(new StringBuffer().append(getAppStorePrefix()).append("CTEMP").toString());
    }

    /**
     * Called at start: requests still pending from an earlier run are dropped.
     */
    public void dropPendingRequests()
    {
        deleteStore();
    }
}
