package unnamed;

public class TransferDestinationStore extends RecordStoreHelper
{

    /**
     * Name is the store prefix, "DS_", then AppState.detailText.
     */
    public TransferDestinationStore()
    {
        setStoreName((new StringBuffer()).append(getStorePrefix()).append("DS_").append(AppState.detailText).toString());
    }
}
