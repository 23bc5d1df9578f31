package unnamed;

public class AccountTransferStore extends AppRecordStore
{
    public AccountTransferStore()
    {
        // The customer id is read once here, so each user gets its own store.
        setStoreName(new StringBuffer().append(getAppStorePrefix()).append("T_").append(AppState.detailText).toString());
    }
}
