package unnamed;

/**
 * Bound to a DigestRandom source, it reads or writes byte blocks. padCount may throw
 * InvalidCipherTextException.
 */
public interface BlockCipherPadding
{

    public abstract void init(DigestRandom random);

    public abstract int addPadding(byte data[], int offset);

    public abstract int padCount(byte data[])
        throws InvalidCipherTextException;
}
