package unnamed;

public class CredentialChangeRequest  
extends BankRequest {

	private String currentCredential;
	private String newCredential;

    public CredentialChangeRequest() {
        setRequestType(21);
    }

    
    /**
     * Example: currentCredential "A" and newCredential "7" give "#A#7". An unset field appears as "null".
     */
    protected String buildKey() {
    	return "#" + currentCredential + '#' + newCredential;        
    }
    
    public void setCurrentCredential(String currentCredential) {
    	this.currentCredential=currentCredential;    	
    }
    
    public void setNewCredential(String newCredential) {
    	this.newCredential=newCredential;
    	
    }
}
