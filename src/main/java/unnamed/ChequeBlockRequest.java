package unnamed;

public class ChequeBlockRequest extends KeyedValue {
    private String chequeNumber;
    private int reason;

    public ChequeBlockRequest() {
        setRequestType(13);
    }

    /**
     * Parent key, then cheque number and reason, each after "#", as in parent#number#3.
     */
    protected String buildKey() {
        return (new StringBuffer()).append(super.buildKey()).append("#").append(chequeNumber).append("#").append(reason).toString();
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }
}
