/*
 * Reuses HamrahTopUpReplyTask's reply handling for Rightel top-ups by swapping in the store and
 * record type.
 */
package unnamed;

import mobile.banking.MBanking;

/**
 * Same flow as HamrahTopUpReplyTask, for the Rightel records.
 */
public class RightelTopUpReplyTask extends HamrahTopUpReplyTask {

    public RightelTopUpReplyTask(int responseIndex, byte[] response) {
        super(responseIndex, response);
    }

    /**
     * Same store RightelTopUpScreen saves pending records into.
     */
    protected RecordStoreHelper getStore() {
        return MBanking.getAppContext().getRightelStore();
    }

    protected TopUpRecord createRecord() {
        return new RightelTopUpRecord();
    }
}
