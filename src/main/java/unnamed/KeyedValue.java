package unnamed;

public class KeyedValue extends ItemBase {
    protected String value4;

    protected String buildKey() {
        // The key is "#" plus the value. A null value gives "#null".
        return new StringBuffer().append("#")
                .append(value4).toString();
    }

    public String getValue() {
        return value4;
    }

    public void setValue4(String value) {
        this.value4 = value;
    }
}
