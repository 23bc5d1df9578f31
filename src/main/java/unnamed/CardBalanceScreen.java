/*
 * Sends a card balance request in the background after building the request, its record and the
 * app storage.
 */
package unnamed;

import mobile.banking.MBanking;

public class CardBalanceScreen extends BaseFormScreen {

    public CardBalanceScreen() {
        screen.setTitle(StringTable.getString(270));
    }

    /**
     * All three fields are set before sendInBackground, which works on them.
     */
    protected synchronized void submit() {
        request = createRequest();
        recordEntry = createRecord();
        storage = MBanking.getAppContext().getStorage();
        sendInBackground();
    }
    
    protected CardServiceRequest createRequest() {
        return new CardBalanceRequest();
    }

    private RecordEntry createRecord() {
        return new CardBalanceRecord();
    }
}
