package unnamed;

public class RecordStoreName extends StoreName
{

    /**
     * Name is the store prefix, "DS_", then AppState.storeSuffix.
     */
    public RecordStoreName()
    {
        setStoreName((new StringBuffer()).append(getStorePrefix()).append("DS_").append(AppState.storeSuffix).toString());
    }
}
