package unnamed;

public class Counter extends BankRequest {
	private int count = 0;

	public Counter() {
		setRequestType(0);
	}

	@Override
	protected String buildKey() {
		// count is private and never changed here, so this key is always "#0".
		return "#" + count;
	}
}
