package unnamed;

public class ConfirmedAccountTransferRequest extends AccountTransferRequest {
	public ConfirmedAccountTransferRequest() {
		// Fixes the message code at 32; everything else comes from AccountTransferRequest.
		this.setRequestType(32);
	}
	
}
