package unnamed;

public class IbanTransferRequest extends ConfirmForm {
    public IbanTransferRequest() {
        // The sum is 25.
        setRequestType(7 + 1 + 8 + 2 + 7);
    }

}
