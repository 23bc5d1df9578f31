package unnamed;

/**
 * Byte buffer holding a copy of the given source range.
 */
public class ByteData implements CipherParameters {
    private byte[] data;

    public ByteData(byte[] source) {
        this(source, 0, source.length);
    }

    /**
     * srcPos + length must not exceed source.length. Later changes to source do not reach the
     * copy.
     */
    public ByteData(byte[] source, int srcPos, int length) {
        data = new byte[length];
        System.arraycopy(source, srcPos, this.data, 0, length);
    }

    public byte[] getData() {
        return data;
    }

}
