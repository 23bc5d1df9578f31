package unnamed;

/**
 * Marked as a resend at construction and always builds an empty key.
 */
public class ResendRequest  extends BankRequest {
    public ResendRequest() {
        super();
        setResend(true);
        setRequestType(AppConfig.defaultType);
    }

    protected String buildKey()     {
        return "";
    }

}
