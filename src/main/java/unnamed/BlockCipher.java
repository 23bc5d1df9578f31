package unnamed;

/**
 * A cipher that works on one block at a time.
 */
public interface BlockCipher {
    public void init(boolean forEncryption, CipherParameters params);

    public int getInputBlockSize();

    public int getOutputBlockSize();

    public byte[] processBlock(byte[] in, int offset, int length) throws InvalidCipherTextException;
}
