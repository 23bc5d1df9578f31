package unnamed;

public class PrefixedValue extends SignedRequest {

	private String amount;

	public PrefixedValue() {
		setRequestType(18);
	}

	/**
	 * The key is "#" plus the amount. An unset amount gives "#null".
	 */
	protected String buildKey() {
		return "#" + amount;
	}

	public void setValue2(String amount) {
		this.amount = amount;
	}
}
