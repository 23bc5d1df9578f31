package unnamed;

public class CardTransferInquiryRequest extends CardServiceRequest {

    private String destination;
    private String amount;

    public CardTransferInquiryRequest() {
        setRequestType(14);
    }

    protected String buildKey() {
        // The key has the form "#destination#amount". For example, destination "5" and amount
        // "2" give "#5#2", and a null field appears as "null".
        return new StringBuffer()
                .append("#").append(destination)
                .append("#").append(amount).toString();
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
