package unnamed;

public class HomeRequest extends BankRequest {

	public HomeRequest() {
		setRequestType(10);
	}

	/**
	 * The payee request carries nothing after the header.
	 */
	protected String buildKey() {
		return "";
	}
}
