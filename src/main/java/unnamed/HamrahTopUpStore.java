/*
 * Record store named by the store prefix plus HCHARGECARD.
 */
package unnamed;

public class HamrahTopUpStore extends AppRecordStore {

    public HamrahTopUpStore() {
        setStoreName(new StringBuffer().append(getStorePrefix()).append("HCHARGECARD").toString());
    }
}
