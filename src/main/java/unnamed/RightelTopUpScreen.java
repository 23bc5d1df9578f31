/*
 * Reuses the HamrahTopUpScreen flow for Rightel by overriding the title, request, record and
 * store, so that the request and its pending record both carry the entered amount.
 */
package unnamed;

import mobile.banking.MBanking;

/**
 * Rightel top-up (S278): type-29 request (RightelTopUpRequest); RightelTopUpReplyTask completes the
 * RightelTopUpRecord saved in the Rightel store.
 */
public class RightelTopUpScreen extends HamrahTopUpScreen
{
    public RightelTopUpScreen()
    {
        // Runs after the superclass constructor has built the screen, so it replaces the inherited
        // title.
        this.screen.setTitle(StringTable.getString(278));
    }

    protected CardServiceRequest createRequest()
    {
        RightelTopUpRequest request = new RightelTopUpRequest();
        request.setAmount(getAmount());
        return request;
    }

    protected RecordEntry createRecord()
    {
        RightelTopUpRecord record = new RightelTopUpRecord();
        // The record takes the same amount as the request.
        record.setAmount(getAmount());
        return record;
    }

    protected AppRecordStore getChargeStore()
    {
        return MBanking.getAppContext().getRightelStore();
    }
}
