package unnamed;

public class AccountStore extends RecordStoreHelper {

    public AccountStore() {
        // The customer id is read at construction and becomes part of the name, giving each
        // customer a separate store.
        setStoreName(
                new StringBuffer()
                        .append(getStorePrefix())
                        .append("DEP_")
                        .append(AppState.detailText)
                        .toString());
    }
}
