package unnamed;

public class HashSeparatedRequest extends SignedRequest {
	public HashSeparatedRequest() {
		super.setRequestType(31);
	}

	/**
	 * The key is only the separator, whatever field values are set.
	 */
	protected String buildKey() {
		return "#";
	}
}
