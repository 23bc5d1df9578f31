package unnamed;

/**
 * Enabled at construction and always builds an empty key.
 */
public class EmptyScreen  extends Request {
    public EmptyScreen() {
        super();
        setEnabled(true);
        setType(AppConfig.defaultType);
    }

    protected String buildKey()     {
        return "";
    }

}
