package unnamed;

public class PrefixedValue extends SignedRequest {

	private String value2;

	public PrefixedValue() {
		setRequestType(18);
	}

	/**
	 * The key is "#" plus the value. An unset value gives "#null".
	 */
	protected String buildKey() {
		return "#" + value2;
	}

	public void setValue2(String value) {
		value2 = value;
	}
}
