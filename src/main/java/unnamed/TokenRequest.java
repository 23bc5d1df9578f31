package unnamed;

public class TokenRequest extends BankRequest {
	private String input1;
	private String input2;
	
	public TokenRequest() {
		setRequestType(1);
	}
	
	/**
	 * The result is "#" + head + "#" + tail. An unset part appears as "null".
	 */
	protected String buildKey(){
		return "#" + input1 + "#" + input2;
	}
	
	public void setTail(String s) {
		input2 = s;
	}
	
	public void setHead(String s) {
		input1 = s;
	}
}
