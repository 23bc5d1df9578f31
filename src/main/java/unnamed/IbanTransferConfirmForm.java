package unnamed;

public class IbanTransferConfirmForm extends TransferConfirmScreen {
    public IbanTransferConfirmForm(AccountTransferRecord transfer, TransferDestinationRecord destination) {
        super(transfer, destination);
    }

    /**
     * The detail is split at its first space and must contain one.
     */
    protected BankRequest createRequest() {
        IbanTransferConfirmRequest request = new IbanTransferConfirmRequest();
        String detail = recipient.getDetail();
        request.setName(ArabicText.unshape(ArabicText.reverseKeepingRuns(detail.substring(0, detail.indexOf(" ")))));
        request.setGroup(ArabicText.unshape(ArabicText.reverseKeepingRuns(detail.substring(detail.indexOf(" ") + 1))));
        return request;
    }
}
