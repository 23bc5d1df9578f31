package unnamed;

public class ReceiptForm extends DelimitedMessage {
	public ReceiptForm() {
		// Fixes the message code at 32; everything else comes from DelimitedMessage.
		this.setRequestType(32);
	}
	
}
