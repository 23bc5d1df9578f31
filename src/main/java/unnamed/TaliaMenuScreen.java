package unnamed;

import mobile.banking.MBanking;

/**
 * Talia top-up (S280): type-30 request (Code30Form); PaymentResultTask completes the TaliaCatalog
 * saved in the Talia store.
 */
public class TaliaMenuScreen extends HamrahMenuScreen
{
    public TaliaMenuScreen()
    {
        this.screen.setTitle(StringTable.getString(280));
    }

    protected SignedRequest createRequest()
    {
        Code30Form request = new Code30Form();
        request.setValue2(getAmount());
        return request;
    }

    protected RecordEntry createRecord()
    {
        TaliaCatalog record = new TaliaCatalog();
        record.setAmount(getAmount());
        return record;
    }

    protected AppRecordStore getChargeStore()
    {
        return MBanking.getAppContext().getTaliaStore();
    }
}
