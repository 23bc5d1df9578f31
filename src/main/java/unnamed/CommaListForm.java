/*
 * Builds a card statement request, pairs it with a new mini-statement record and the pending card
 * request store, and passes all three to the inherited background send when the form is submitted.
 */
package unnamed;

import mobile.banking.MBanking;

public class CommaListForm
    extends BaseFormScreen
{

    public CommaListForm()
    {
        screen.setTitle(StringTable.getString(276));
    }

    protected CardServiceRequest createRequest()
    {
        return new CardStatementRequest();
    }

    private RecordEntry createEntry()
    {
        return new MiniStatementRecord();
    }

    protected synchronized void submit()
    {
        // All three fields are set fresh on every submit, so a second submission never reuses an
        // earlier request or record.
        request = createRequest();
        recordEntry = createEntry();
        storage = MBanking.getAppContext().getPendingCardRequestStore();
        sendInBackground();
    }
}
