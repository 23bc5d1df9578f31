package unnamed;

public class ConfirmForm extends DelimitedMessage {
	/**
	 * Fixes the message code at 23; everything else comes from DelimitedMessage.
	 */
	public ConfirmForm() {
		this.setRequestType(23);
	}

}
