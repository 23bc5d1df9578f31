package unnamed;

public class CodeValueRecord  
extends BankRequest {

	private String code;
	private String value5;

    public CodeValueRecord() {
        setRequestType(21);
    }

    
    /**
     * Example: code "A" and value5 "7" give "#A#7". An unset field appears as "null".
     */
    protected String buildKey() {
    	return "#" + code + '#' + value5;        
    }
    
    public void setCode4(String code) {
    	this.code=code;    	
    }
    
    public void setValue5(String val) {
    	this.value5=val;
    	
    }
}
