package unnamed;

/**
 * Bound to a DigestRandom source, it reads or writes byte blocks. writeBytes may throw
 * ExtendedField.
 */
public interface ByteSink
{

    public abstract void setSink(DigestRandom random);

    public abstract int readBlock(byte data[], int offset);

    public abstract int writeBytes(byte data[])
        throws ExtendedField;
}
