package unnamed;

import mobile.banking.MBanking;

public class HomeScreen2 extends BaseFormScreen {

    public HomeScreen2() {
        screen.setTitle(StringTable.getString(270));
    }

    /**
     * All three fields are set before the background task starts. The method is synchronized so
     * two submits cannot interleave their assignments.
     */
    protected synchronized void submit() {
        request = createRequest();
        record = createRecord();
        storage = MBanking.getAppContext().getStorage();
        startBackgroundTask2();
    }
    
    protected SignedRequest createRequest() {
        ExtendedField r = new ExtendedField();
        return r;
    }

    private RecordEntry createRecord() {
        return new ReferenceRecordEntry();
    }
}
