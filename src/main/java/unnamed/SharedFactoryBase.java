package unnamed;

public class SharedFactoryBase extends HeaderBuilder
{
    protected String label;

    /**
     * One CryptoHelper instance shared by every subclass.
     */
    protected static ByteTransform factory = new CryptoHelper();
}
