package unnamed;

public class TokenRequest extends BankRequest {
	private String currentPassword;
	private String newPassword;
	
	public TokenRequest() {
		setRequestType(1);
	}
	
	/**
	 * The result is "#" + head + "#" + tail. An unset part appears as "null".
	 */
	protected String buildKey(){
		return "#" + currentPassword + "#" + newPassword;
	}
	
	public void setTail(String s) {
		newPassword = s;
	}
	
	public void setHead(String s) {
		currentPassword = s;
	}
}
