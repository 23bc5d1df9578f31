/*
 * Card service request of type 31 whose key is always "#".
 */
package unnamed;

public class CardStatementRequest extends CardServiceRequest {
	public CardStatementRequest() {
		super.setRequestType(31);
	}

	protected String buildKey() {
		return "#";
	}
}
