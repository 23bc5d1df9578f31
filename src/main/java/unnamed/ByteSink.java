package unnamed;

/**
 * Bound to a DigestRandom source, it reads or writes byte blocks. writeBytes may throw
 * ExtendedField.
 */
public interface ByteSink
{

    public abstract void setSink(DigestRandom source);

    public abstract int readBlock(byte data[], int i);

    public abstract int writeBytes(byte data[])
        throws ExtendedField;
}
