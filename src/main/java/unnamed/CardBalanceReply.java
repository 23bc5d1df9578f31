package unnamed;

public class CardBalanceReply extends ReplyBase {
	private String value = "?";

	public CardBalanceReply(String reply) {
		super(reply);
		// Codes below 100 carry the balance in field 2. Otherwise value stays "?".
		if (Integer.parseInt(resultCode) < 100) {
			value = fields.elementAt(2).toString();
		}
	}

	public String getValue() {
		return value;
	}
}
