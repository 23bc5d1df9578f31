package unnamed;

import mobile.banking.MBanking;

/**
 * Rightel top-up (S278): type-29 request (Code29Form); SecureConfirmTask completes the
 * RightelCatalog saved in the Rightel store.
 */
public class RightelMenuScreen extends HamrahMenuScreen
{
    public RightelMenuScreen()
    {
        this.screen.setTitle(StringTable.getString(278));
    }

    protected SignedRequest createRequest()
    {
        Code29Form request = new Code29Form();
        request.setValue2(getAmount());
        return request;
    }

    protected RecordEntry createRecord()
    {
        RightelCatalog record = new RightelCatalog();
        record.setAmount(getAmount());
        return record;
    }

    protected AppRecordStore getChargeStore()
    {
        return MBanking.getAppContext().getRightelStore();
    }
}
