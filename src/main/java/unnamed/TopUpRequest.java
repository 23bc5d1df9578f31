package unnamed;

public class TopUpRequest extends CardServiceRequest {

	private String amount;

	public TopUpRequest() {
		setRequestType(18);
	}

	/**
	 * The key is "#" plus the amount. An unset amount gives "#null".
	 */
	protected String buildKey() {
		return "#" + amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
