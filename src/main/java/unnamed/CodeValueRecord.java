package unnamed;

public class CodeValueRecord  
extends BankRequest {

	private String currentCredential;
	private String newCredential;

    public CodeValueRecord() {
        setRequestType(21);
    }

    
    /**
     * Example: currentCredential "A" and newCredential "7" give "#A#7". An unset field appears as "null".
     */
    protected String buildKey() {
    	return "#" + currentCredential + '#' + newCredential;        
    }
    
    public void setCode4(String currentCredential) {
    	this.currentCredential=currentCredential;    	
    }
    
    public void setValue5(String newCredential) {
    	this.newCredential=newCredential;
    	
    }
}
