package unnamed;

/**
 * Base of the Merkle-Damgard digests: collects input in 4-byte words and pads the message on
 * finish.
 */
public abstract class BlockDigest implements HashFunction {
    private byte[] word = new byte[4];
    private int wordOff;
    private long byteCount;

    public void writeByte(byte in) {
        word[wordOff++] = in;
        if (wordOff == word.length) {
            processBlock(word, 0);
            wordOff = 0;
        }
        byteCount++;
    }

    public void writeBytes(byte[] in, int offset, int length) {
        for (int i = 0; i < length; i++) {
            writeByte(in[offset + i]);
        }
    }

    /**
     * Appends 0x80 and zeros up to a word boundary, then the bit length, and compresses the last
     * block.
     */
    public void finish() {
        long bitLength = byteCount << 3;
        writeByte((byte) 128);
        while (wordOff != 0) {
            writeByte((byte) 0);
        }
        processLength(bitLength);
        finalizeDigest();
    }

    public void reset() {
        byteCount = 0;
        wordOff = 0;
        for (int i = 0; i < word.length; i++) {
            word[i] = 0;
        }
    }

    protected abstract void processBlock(byte[] in, int offset);

    protected abstract void processLength(long bitLength);

    protected abstract void finalizeDigest();
}
