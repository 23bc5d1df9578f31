package unnamed;

public class StringTripleRequest extends KeyedValue {

	private String chequeNumber;
	private String amount;
	private String date;


	public StringTripleRequest() {
		super.setRequestType(22);
	}

	/**
	 * The parent key is followed by the three fields, each after "#". A null field is written as
	 * "null".
	 */
	protected String buildKey() {
		return super.buildKey() + "#" + chequeNumber + "#" + amount + "#" + date;
	}

	public void setFirst(String v) {
		chequeNumber = v;
	}

	public void setSecond(String v) {
		amount = v;
	}

	public void setThird(String v) {
		date = v;
	}
}
