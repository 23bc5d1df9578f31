package unnamed;

public class RecordStoreName extends RecordStoreHelper
{

    /**
     * Name is the store prefix, "DS_", then AppState.detailText.
     */
    public RecordStoreName()
    {
        setStoreName((new StringBuffer()).append(getStorePrefix()).append("DS_").append(AppState.detailText).toString());
    }
}
