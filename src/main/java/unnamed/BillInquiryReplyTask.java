/*
 * Decrypts the pending reply for one stored request using that request's hex session key and
 * parses it as a BillInquiryReply. It turns the reply into the text to show and passes it to
 * handleResponse.
 */
package unnamed;

import mobile.banking.MBanking;

public class BillInquiryReplyTask extends ResponseHandler {



  public BillInquiryReplyTask(int id, byte[] data) {

    this.recordId = id;
    this.pendingData = data;
  }


  public String decodeText() throws InvalidCipherTextException {
    String response = "";

    // When no request is stored under recordId, nothing is decrypted or handled and an
    // empty string is returned.
    RequestRecord request = (RequestRecord) MBanking.getAppContext().getPendingRequestStore().loadRecord(recordId, new RequestRecord().getClass());

    if (request != null) {

      byte[] decrypted = CryptoUtil.decrypt(pendingData, Codec
                                                   .decodeHex(request.getSessionKey()), "4");

      BillInquiryReply reply = new BillInquiryReply(Utf8Codec.decode(decrypted));

      // On failure a numeric title is looked up through ErrorMessages; any other title is shaped
      // and reordered for display.
      if (reply.isSuccess()) response = StringTable.getString(46);
      else {
        String error = reply.getTitle();
        if(CodeUtils.isNumeric(error))
          response = ErrorMessages.describeStatus(error);
        else
          response = ArabicText.reverseKeepingRuns(ArabicText.shapeText(error, false));

      }

      handleResponse(reply);

    }
    return response;
  }

}
