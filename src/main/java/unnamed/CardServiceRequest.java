/*
 * Card service request whose payload is the encryptor's transform of a $-separated header, the
 * card scope and the subclass key. The header takes version, scope, code, channel, mode and level
 * in that order. setServiceNumber fills scope and setSessionKey fills level.
 */
package unnamed;

public class CardServiceRequest extends BankRequest {

	private String cardNumber;
	private String expiryDate;
	private String pin;
	private String password;

	public void setServiceCode(String serviceCode) {
		super.code = serviceCode;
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
			// Four fields, each followed by "$", in the order card number, expiry date, pin,
			// password.
			return cardNumber + "$" + expiryDate + "$" + pin + "$"
					+ password + "$";
		}
	}

	protected byte[] getPayload() {
		return encryptor.transform((buildHeader() + buildScope() + buildKey())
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
		cardNumber = v;
	}

	public void setExpiryDate(String v) {
		expiryDate = v;
	}

	public void setPin(String v) {
		pin = v;
	}

	public void setPassword(String v) {
		password = v;
	}
}
