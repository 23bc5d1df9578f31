package unnamed;

public class IbanTransferConfirmRequest extends TransferConfirmRequest {
	
	public IbanTransferConfirmRequest() {
		// Only fixes the record type at 26. Everything else is inherited.
		setRequestType(26);
	}

}
