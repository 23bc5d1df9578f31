package unnamed;

public class Code29Form  extends PrefixedValue {
    /**
     * Only sets type 29. All behaviour comes from PrefixedValue.
     */
    public Code29Form() {
        setRequestType(29);
    }
}
