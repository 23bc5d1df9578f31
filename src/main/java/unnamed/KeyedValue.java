/*
 * Request whose key is "#" followed by its value, for example "42" gives "#42"; a null value gives
 * "#null".
 */
package unnamed;

public class KeyedValue extends BankRequest {
    protected String value;

    protected String buildKey() {
        return new StringBuffer().append("#")
                .append(value).toString();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
