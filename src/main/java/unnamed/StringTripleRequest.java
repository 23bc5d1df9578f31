package unnamed;

public class StringTripleRequest extends KeyedValue {

	private String first;
	private String second;
	private String third;


	public StringTripleRequest() {
		super.setRequestType(22);
	}

	/**
	 * The parent key is followed by the three fields, each after "#". A null field is written as
	 * "null".
	 */
	protected String buildKey() {
		return super.buildKey() + "#" + first + "#" + second + "#" + third;
	}

	public void setFirst(String v) {
		first = v;
	}

	public void setSecond(String v) {
		second = v;
	}

	public void setThird(String v) {
		third = v;
	}
}
