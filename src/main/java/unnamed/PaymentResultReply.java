/*
 * Parses a payment result through ReplyBase. Below result code 100, code, description, date and
 * amount come from fields 2–5 and the message from field 6. For example, code 0 reads them, while
 * code 100 or above keeps "?" and an empty description.
 */
package unnamed;

public class PaymentResultReply extends ReplyBase {
	private String code = "?";
	private String description = "";
	private String date = "?";
	private String amount = "?";

	public PaymentResultReply(final String reply) {
		super(reply);
		
		if (Integer.parseInt(resultCode) < 100) {
			this.code = fields.elementAt(2).toString();
			this.description = fields.elementAt(3).toString();
			this.date = fields.elementAt(4).toString();
			this.amount = fields.elementAt(5).toString();
			this.message = fields.elementAt(6).toString();			
		}
	}

	public String getCode() {
		return this.code;
	}

	public String getDescription() {
		return this.description;
	}

	public String getDate() {
		return this.date;
	}

	public String getAmount() {
		return this.amount;
	}
}
