/*
 * Login request of type 0, keyed "#" plus count, which starts at 0.
 */
package unnamed;

public class LoginRequest extends BankRequest {
	private int count = 0;

	public LoginRequest() {
		setRequestType(0);
	}

	@Override
	protected String buildKey() {
		return "#" + count;
	}
}
