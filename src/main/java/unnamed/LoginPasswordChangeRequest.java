package unnamed;

public class LoginPasswordChangeRequest extends BankRequest {
	private String currentPassword;
	private String newPassword;
	
	public LoginPasswordChangeRequest() {
		setRequestType(1);
	}
	
	/**
	 * The result is "#" + head + "#" + tail. An unset part appears as "null".
	 */
	protected String buildKey(){
		return "#" + currentPassword + "#" + newPassword;
	}
	
	public void setNewPassword(String s) {
		newPassword = s;
	}
	
	public void setCurrentPassword(String s) {
		currentPassword = s;
	}
}
