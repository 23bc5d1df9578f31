package unnamed;

public class BlankPanel extends SignedRequest {
	public BlankPanel() {
		this.setRequestType(15);
	}

	/**
	 * Type 15 requests contribute an empty key string.
	 */
	protected String buildKey() {
		return "";
	}

}
