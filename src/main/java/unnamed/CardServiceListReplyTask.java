package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

public class CardServiceListReplyTask extends ResponseHandler {

    public CardServiceListReplyTask(int id, byte[] data) {
        recordId = id;
        pendingData = data;
    }

    /**
     * With no stored record for recordId this returns "" and handleResponse is never
     * called.
     */
    public String execute() throws InvalidCipherTextException {
        String errorMessage = "";
        RequestRecord record = (RequestRecord) MBanking.getAppContext().getDataStore().load(recordId, new RequestRecord().getClass());
        if (record != null) {
            byte[] decrypted = CryptoUtil.decrypt(pendingData, Codec.decode(record.getKey()), "4");
            ListReply reply = new ListReply(new String(decrypted));
            if (reply.isSuccess()) {
                repliesHandled++;
                Vector items = reply.getItems();
                for (int i = 0; i < items.size(); i++) {
                    AppState.loadedEntries.addElement(items.elementAt(i).toString());
                }
                // The open list is filled in place only when it is showing and repliesHandled
                // equals IncomingReplyTask.counter. Otherwise a new CardServiceSelectScreen is shown.
                if (MBanking.getNavigator().getCurrent() instanceof CardServiceSelectScreen && repliesHandled == IncomingReplyTask.expectedReplies) {
                    CardServiceSelectScreen.fillCardList();
                } else {
                    MBanking.getNavigator().show(new CardServiceSelectScreen());
                }
                AppState.loaded = true;
            } else {
                errorMessage = ErrorMessages.describeStatus(reply.getTitle());
            }
            handleResponse(reply);
        }
        return errorMessage;
    }
}
