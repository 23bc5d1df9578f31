package unnamed;

import mobile.banking.MBanking;

/**
 * Deals with a response
 */
public class StatementReplyTask extends ResponseHandler {

    public StatementReplyTask(int id, byte[] data) {
        this.recordId = id;
        this.pendingData = data;
    }

    /**
     * Decrypts and parses the pending reply if its stored record exists.
     *
     * @return the error message of a failed reply, else an empty string
     * @throws InvalidCipherTextException
     */
    public String fetchReply() throws InvalidCipherTextException {
        // With no stored record for recordId, nothing is decrypted and an empty string is
        // returned.
        final RequestRecord request = (RequestRecord) MBanking.getAppContext().getRequestStore().loadRecord(recordId, new RequestRecord().getClass());

        String status = "";

        if (request != null) {
            byte[] clearText = CryptoUtil.decrypt(pendingData, HexCodec.decode(request.getKey()), "4");
            StatementReply reply = new StatementReply(Utf8Codec.decode(clearText));
            if (reply.isSuccess()) {
                synchronized (StatementResultScreen.class) {
                    // The page is rebuilt in place only when repliesHandled equals
                    // IncomingReplyTask.counter; otherwise a new StatementResultScreen is shown.
                    repliesHandled++;
                    StatementResultScreen.records = reply.getEntriesByKey();

                    final BaseScreen current = MBanking.getNavigator().getCurrent();
                    if( current instanceof StatementResultScreen  &&  repliesHandled == IncomingReplyTask.expectedReplies) {
                        ((StatementResultScreen) current).rebuildPage(true);
                    }
                    else if (current instanceof PagedScreenHolder  &&  repliesHandled == IncomingReplyTask.expectedReplies) {
                        ((StatementResultScreen) ((PagedScreenHolder) current).getPagedScreen()).rebuildPage(true);
                    }
                    else {
                        MBanking.getNavigator().show(new StatementResultScreen(null));
                    }
                }
            }
            else {
                status = ErrorMessages.describeStatus(reply.getTitle());
            }

            // Runs for both successful and failed replies.
            handleResponse(reply);
        }
        return status;
    }
}
