/*
 * Record store named by the app store prefix followed by RCHARGECARD.
 */
package unnamed;

public class RightelTopUpStore extends AppRecordStore {
    public RightelTopUpStore() {
        setStoreName(new StringBuffer().append(this.getAppStorePrefix()).append("RCHARGECARD").toString());
    }

}
