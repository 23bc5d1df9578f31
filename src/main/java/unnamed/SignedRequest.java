package unnamed;

public class SignedRequest extends BankRequest {

	private String organization;
	private String branch;
	private String account;
	private String subAccount;

	public void setServiceCode(String string) {
		super.code = string;
	}

	public String buildHeader() {
		return super.version + "$" + super.scope + "$" + code + "$" + channel
				+ "$" + super.mode + "$" + level + "$";
	}

	public String buildScope() {
		// The scope is empty in header-only mode or for request type 7, so the encoded text is
		// then header plus key.
		if (super.headerOnly || super.requestType == 7) {
			return "";
		} else {
			return organization + "$" + branch + "$" + account + "$"
					+ subAccount + "$";
		}
	}

	/**
	 * getBytes() uses the platform default charset. If buildKey is not overridden, its null is
	 * appended as "null".
	 */
	protected byte[] getPayload() {
		return factory.transform((buildHeader() + buildScope() + buildKey())
				.getBytes());
	}

	protected String buildKey() {
		return null;
	}

	public void setServiceNumber(String v) {
		scope = v;
	}

	public void setSessionKey(String v) {
		level = v;
	}

	public void setCardNumber(String v) {
		organization = v;
	}

	public void setExpiryDate(String v) {
		branch = v;
	}

	public void setPin(String v) {
		account = v;
	}

	public void setPassword(String v) {
		subAccount = v;
	}
}
