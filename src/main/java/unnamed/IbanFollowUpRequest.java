package unnamed;

public class IbanFollowUpRequest extends KeyedValue {

	private String prefix;
	private String suffix;

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public IbanFollowUpRequest() {
		setRequestType(20);
	}

	protected String buildKey() {
		return super.buildKey() + "#" + prefix + "#" + suffix + "#";
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
