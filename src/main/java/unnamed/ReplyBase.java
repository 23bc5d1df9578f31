package unnamed;

import java.util.Vector;

/**
 * Base of the card replies: field 0 is the message, field 1 the result code, and data follows
 * from field 2. Code 0 is success.
 */
public class ReplyBase {
	protected Vector fields;
	protected String resultCode;
	protected String message = "";
	protected String description = "";
	protected String info;

	public ReplyBase(String reply) {
		fields = CodeUtils.split(reply, '$');
		message = fields.elementAt(0).toString();
		resultCode = fields.elementAt(1).toString();
	}

	public boolean isSuccess() {
		return Integer.parseInt(resultCode) == 0;
	}

	public String getStatusCode() {
		return resultCode;
	}

	public String getMessage() {
		return message;
	}

	public String getExtraData() {
		return info;
	}
}
