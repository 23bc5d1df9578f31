package unnamed;

import mobile.banking.MBanking;

public class ResponseLoader extends ResponseHandler {



  public ResponseLoader(int lastRespCode, byte[] data) {

    this.lastResponseCode = lastRespCode;
    this.pendingData = data;
  }


  public String decodeText() throws ExtendedField {
    String response = "";
    FlaggedRecord2 rRespBillRec;

    // When no request is stored under lastResponseCode, nothing is decrypted or handled and an
    // empty string is returned.
    RequestRecord request = (RequestRecord) MBanking.getAppContext().getNavigator().loadRecord(lastResponseCode, new RequestRecord().getClass());

    if (request != null) {

      byte[] decrypted = CryptoUtil.decrypt(pendingData, Codec
                                                   .decodeHex(request.getSessionKey()), "4");

      String decStr = Utf8Codec.decode(decrypted);

      rRespBillRec = new FlaggedRecord2(decStr);

      // An empty record maps to string 46. A numeric payload is looked up as an error code. Any
      // other payload is shaped, and its brackets are mirrored.
      if (rRespBillRec.isSuccess()) response = StringTable.getString(46);
      else {
        String payLoad = rRespBillRec.getTitle();
        if(CodeUtils.isNumeric(payLoad))
          response = ErrorMessages.describeStatus(payLoad);
        else
          response = ArabicText.mirrorBrackets(ArabicText.shapeText(payLoad, false));

      }

      handleResponse(rRespBillRec);

    }
    return response;
  }

}
