package unnamed;

import mobile.banking.MBanking;

public class EncryptedReplyTask extends ResponseHandler {
    public EncryptedReplyTask(int id, byte[] data) {
        this.recordId = id;
        this.pendingData = data;
    }

    /**
     * Loads the request stored under recordId and uses its hex key to decrypt pendingData.
     * With no stored request, the result is "" and handleResponse is not called. Numeric error codes
     * are looked up in ErrorMessages; other text is shaped for Arabic display.
     */
    public String execute() throws InvalidCipherTextException {

        String message = "";
        RequestRecord lastRequest = (RequestRecord) MBanking.getAppContext()
                .getPendingRequests().load(recordId,
                        new RequestRecord().getClass());

        if (lastRequest != null) {

            byte[] response = CryptoUtil.decrypt(pendingData, Codec
                    .decodeHex(lastRequest.getKey()), "4");
            ConfigEntry reply = new ConfigEntry(Utf8Codec.decode(response));
            if (reply.isSuccess()) {
                message = getDefaultMessage();
            } else {
                String rawCode = reply.getTitle();
                if (CodeUtils.isNumeric(rawCode)) {
                    message = ErrorMessages.describeStatus(rawCode);
                } else {
                    message = ArabicText.reverseKeepingRuns(ArabicText
                            .shapeText(rawCode, false));
                }

            }

            handleResponse(reply);

        }
        return message;
    }

    protected String getDefaultMessage() {
        return StringTable.getString(110);
    }
}
