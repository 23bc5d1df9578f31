package unnamed;

public class HashPrefixField extends SignedRequest { 


    public HashPrefixField() {
        setRequestType(16);
    }
    
    
    /**
     * Key is always the single character "#". The constructor sets type 16.
     */
    protected String buildKey() {
        return "#";
    }
}
