package unnamed;

public class Code30Form extends PrefixedValue {
    /**
     * Only sets type 30 (Talia). All behaviour comes from PrefixedValue.
     */
    public Code30Form() {
        setRequestType(30);
    }
}
