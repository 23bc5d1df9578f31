package unnamed;

public class PayeeListRequest extends BankRequest {

	public PayeeListRequest() {
		setRequestType(10);
	}

	/**
	 * The payee request carries nothing after the header.
	 */
	protected String buildKey() {
		return "";
	}
}
