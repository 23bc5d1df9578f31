package unnamed;

/**
 * A message digest: bytes go in, the digest comes out of finishDigest.
 */
public interface HashFunction {
    public int getDigestSize();

    public void writeByte(byte in);

    public void writeBytes(byte[] in, int offset, int length);

    /**
     * Writes the digest at offset, returns its length and resets the digest.
     */
    public int finishDigest(byte[] out, int offset);
}
