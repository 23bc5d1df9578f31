/*
 * Parses the reply through ReplyBase. Only when the result code is below 100 does it read card
 * number, holder name, message and record type from fields 2 to 4.
 */
package unnamed;

public class CardTransferInquiryReply extends ReplyBase
{

    public CardTransferInquiryReply(String reply)
    {
        super(reply);
        // "3" stays the record type when the code is 100 or more; otherwise field 2 replaces it.
        recordType = "3";
        // resultCode must be numeric text, or parseInt throws NumberFormatException.
        if(Integer.parseInt(resultCode) < 100)
        {
            cardNumber = fields.elementAt(2).toString();
            holderName = ArabicText.reverseKeepingRuns(ArabicText.shapeText(fields.elementAt(3).toString(), false));
            message = fields.elementAt(4).toString();
            recordType = fields.elementAt(2).toString();
        }
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public String getHolderName()
    {
        return holderName;
    }

    public String getRecordType()
    {
        return recordType;
    }

    private String cardNumber;
    private String holderName;
    private String recordType;
}
