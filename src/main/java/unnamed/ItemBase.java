package unnamed;

public class ItemBase extends SharedFactoryBase {

	private String value;
	protected String scope;
	protected final String separator = "#";
	protected static String version = "1";  
	protected String channel;
	protected String mode = "0";
	protected String level = "4";
	protected String code;
	protected boolean headerOnly;
	
	public ItemBase() {
		super();
	}

	public void setKey(String val) {
		value = val;
	}
	
	public void setRetryCount(String modeType) {
		mode = modeType;
	}

	public void setUserId(String code) {
		label = code;
	}
	
	public void setSourceAccount(String channel) {
		this.channel = channel;
	}

	public void setAccountNumber(String scope) {
		this.scope = scope;
	}
	
	/**
	 * Five fields, each ending in "$". The label comes from setUserId.
	 */
	public String buildHeader() {
		return version + "$" +
			   label + "$" +
			   channel  + "$" +
			   mode + "$" +
			   level + "$";			
	}
	
	/**
	 * In header-only mode, scope and value are left out entirely.
	 */
	public String buildScope() {
		if (headerOnly)
			return "";
		
		return scope + "$"
			   + value + "$";
	}
	
	// overridden by subclasses to append their own key
	protected String buildKey() {
		return null;
	}
		
	protected byte[] getPayload() {
		 // Header, then scope part, then subclass key. The base key is null and is appended as
		 // "null".
		 String msg = buildHeader() + buildScope() + buildKey();
		 return factory.transform(Utf8Codec.encode(msg));
	}
}
