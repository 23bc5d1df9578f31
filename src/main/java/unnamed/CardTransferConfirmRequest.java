/*
 * Card service request of type 15 whose key is always empty.
 */
package unnamed;

public class CardTransferConfirmRequest extends CardServiceRequest {
	public CardTransferConfirmRequest() {
		this.setRequestType(15);
	}

	protected String buildKey() {
		return "";
	}

}
