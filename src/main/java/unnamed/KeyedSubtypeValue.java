package unnamed;

public class KeyedSubtypeValue extends SignedRequest {

    private String code;
    private String subtype;

    public KeyedSubtypeValue() {
        setRequestType(14);
    }

    protected String buildKey() {
        // The key has the form "#code#subtype". For example, code "5" and subtype "2" give "#5#2",
        // and a null field appears as "null".
        return new StringBuffer()
                .append("#").append(code)
                .append("#").append(subtype).toString();
    }

    public void setCode3(String code) {
        this.code = code;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }
}
