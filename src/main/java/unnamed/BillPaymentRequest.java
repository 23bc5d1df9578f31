/*
 * Builds a type-17 bill payment request whose key part joins the bill id and the payment id, both
 * set by BillPaymentScreen from the digits the user entered.
 */
package unnamed;

public class BillPaymentRequest extends CardServiceRequest {

    private String billId;
    private String paymentId;

    public BillPaymentRequest() {
        setRequestType(17);
    }

    /**
     * The key has the form "#billId#paymentId", like CardTransferInquiryRequest's "#destination#amount".
     */
    protected String buildKey() {
        // StringBuffer.append writes an unset id as "null".
        return new StringBuffer()
                .append("#").append(billId)
                .append("#").append(paymentId).toString();
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
