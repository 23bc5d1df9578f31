/*
 * Record store for card transfers, named by the store prefix plus "CTRANSFER".
 */
package unnamed;

public class CardTransferStore extends AppRecordStore {

    public CardTransferStore() {
        setStoreName(new StringBuffer().append(getStorePrefix()).append("CTRANSFER").toString());
    }

}
