/*
 * A type-4 request whose key is the parent key followed by "#", the flag and "#"; the flag starts
 * as FLAG_ON.
 */
package unnamed;

public class AccountInquiryRequest extends KeyedValue {

	public static String FLAG_OFF = "0";

	public static String FLAG_ON = "1";

	public String flag = FLAG_ON;

	public AccountInquiryRequest() {
		super();
		setRequestType(4);
	}

	protected String buildKey() {
		return (new StringBuffer()).append(super.buildKey()).append("#")
				.append(flag).append("#").toString();
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
