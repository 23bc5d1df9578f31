package unnamed;

/**
 * Screen whose controller treats the inherited record as a TransferRecord5 and whose defaults set
 * that record's type before use.
 */
public class DetailForm extends AbstractTransactionForm {

    protected String getTitle() {
        return StringTable.getString(543);
    }

    protected ItemBase createRequest() {
        // Add Status-Screen
    	return super.prepareRequest(new StatusScreen());
    }

    protected void applyDefaults(TransferRecord5 record) {
        record.setType("25");
    }

    protected BaseScreen createController() {
        // The cast requires the inherited record to be a TransferRecord5.
        return new PairRecordRequest((TransferRecord5)this.record, createUpdater());
    }

}
