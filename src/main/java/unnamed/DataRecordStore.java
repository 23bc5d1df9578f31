/*
 * Record store named by joining the store prefix, "DD_" and the current AppState.detailText.
 */
package unnamed;

public class DataRecordStore extends RecordStoreHelper {

    public DataRecordStore() {
        setStoreName((new StringBuffer()).append(getStorePrefix()).append("DD_").append(AppState.detailText).toString());
    }
}
