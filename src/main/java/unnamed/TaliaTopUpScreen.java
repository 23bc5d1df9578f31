/*
 * Reuses the Hamrah top-up screen, swapping in the Talia title, request, record and store, with
 * the same entered amount going to both request and record.
 */
package unnamed;

import mobile.banking.MBanking;

/**
 * Talia top-up (S280): type-30 request (TaliaTopUpRequest); TaliaTopUpReplyTask completes the TaliaTopUpRecord
 * saved in the Talia store.
 */
public class TaliaTopUpScreen extends HamrahTopUpScreen
{
    public TaliaTopUpScreen()
    {
        // Runs after the superclass constructor, so this title replaces any it set.
        this.screen.setTitle(StringTable.getString(280));
    }

    protected CardServiceRequest createRequest()
    {
        TaliaTopUpRequest request = new TaliaTopUpRequest();
        request.setAmount(getAmount());
        return request;
    }

    protected RecordEntry createRecord()
    {
        TaliaTopUpRecord record = new TaliaTopUpRecord();
        // TopUpRecord.setAmount keeps this as chargeAmount, which getBillId returns.
        record.setAmount(getAmount());
        return record;
    }

    protected AppRecordStore getChargeStore()
    {
        // TaliaTopUpReplyTask and TaliaHistoryScreen read this same store.
        return MBanking.getAppContext().getTaliaStore();
    }
}
