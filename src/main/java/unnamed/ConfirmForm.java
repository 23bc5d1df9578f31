package unnamed;

public class ConfirmForm extends AccountTransferRequest {
	/**
	 * Fixes the message code at 23; everything else comes from AccountTransferRequest.
	 */
	public ConfirmForm() {
		this.setRequestType(23);
	}

}
