/*
 * Builds a request's plain text from a header and a scope, each field ending in "$", plus a key
 * from the subclass, then encrypts its UTF-8 bytes. Setters must fill the fields before getPayload
 * runs, and headerOnly drops the scope part.
 */
package unnamed;

public class BankRequest extends SecureMessage {

	private String key;
	protected String scope;
	protected final String separator = "#";
	/**
	 * Static, so the value is shared by every request.
	 */
	protected static String version = "1";  
	protected String channel;
	protected String mode = "0";
	protected String level = "4";
	protected String code;
	protected boolean headerOnly;
	
	public BankRequest() {
		super();
	}

	public void setKey(String key) {
		this.key = key;
	}
	
	public void setRetryCount(String retryCount) {
		mode = retryCount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setSourceAccount(String sourceAccount) {
		this.channel = sourceAccount;
	}

	public void setAccountNumber(String accountNumber) {
		this.scope = accountNumber;
	}
	
	/**
	 * Five fields, each ending in "$". The user id comes from setUserId.
	 */
	public String buildHeader() {
		return version + "$" +
			   userId + "$" +
			   channel  + "$" +
			   mode + "$" +
			   level + "$";			
	}
	
	public String buildScope() {
		if (headerOnly)
			return "";
		
		return scope + "$"
			   + key + "$";
	}
	
	// overridden by subclasses to append their own key
	protected String buildKey() {
		return null;
	}
		
	protected byte[] getPayload() {
		 // With the base buildKey returning null, string concatenation appends the text "null".
		 String msg = buildHeader() + buildScope() + buildKey();
		 return encryptor.transform(Utf8Codec.encode(msg));
	}
}
