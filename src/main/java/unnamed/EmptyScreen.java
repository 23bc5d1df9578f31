package unnamed;

/**
 * Marked as a resend at construction and always builds an empty key.
 */
public class EmptyScreen  extends ItemBase {
    public EmptyScreen() {
        super();
        setResend(true);
        setRequestType(AppConfig.defaultType);
    }

    protected String buildKey()     {
        return "";
    }

}
