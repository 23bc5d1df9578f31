package unnamed;

import mobile.banking.MBanking;

/**
 * Same flow as ReceiptFetchTask, for the Rightel records.
 */
public class SecureConfirmTask extends ReceiptFetchTask {

    public SecureConfirmTask(int responseIndex, byte[] response) {
        super(responseIndex, response);
    }

    protected RecordStoreHelper getStore() {
        return MBanking.getAppContext().getRightelStore();
    }

    protected TransferRecord4 createRecord() {
        return new RightelCatalog();
    }
}
