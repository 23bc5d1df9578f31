package unnamed;

public class BlankPanel extends SignedRequest {
	public BlankPanel() {
		this.setType(15);
	}

	/**
	 * Type 15 requests contribute an empty key string.
	 */
	protected String buildKey() {
		return "";
	}

}
