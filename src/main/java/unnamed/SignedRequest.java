package unnamed;

public class SignedRequest extends ItemBase {

	private String organization;
	private String branch;
	private String account;
	private String subAccount;

	public void setCode(String string) {
		super.code = string;
	}

	public String buildHeader() {
		return super.version + "$" + super.scope + "$" + code + "$" + channel
				+ "$" + super.mode + "$" + level + "$";
	}

	public String buildScope() {
		// The scope is empty when omitAccount is set or for request type 7, so the encoded text is
		// then header plus key.
		if (super.omitAccount || super.requestType == 7) {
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
	protected byte[] encode() {
		return codec.encode((buildHeader() + buildScope() + buildKey())
				.getBytes());
	}

	protected String buildKey() {
		return null;
	}

	public void setOrganization(String v) {
		organization = v;
	}

	public void setBranch(String v) {
		branch = v;
	}

	public void setAccount(String v) {
		account = v;
	}

	public void setSubAccount(String v) {
		subAccount = v;
	}
}
