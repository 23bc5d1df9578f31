/*
 * SHA-1 hash core built on BlockDigest: processBlock takes one 32-bit big-endian word at a time
 * and compresses after every sixteenth, processLength puts the 64-bit bit count in words 14 and
 * 15, and finishDigest calls finish, writes the five chaining values big-endian into 20 bytes and
 * resets for reuse. finalizeDigest is the compression step; it expands the sixteen words, runs 80
 * rounds and folds the result into h0 to h4.
 */
package unnamed;

public class Sha1Digest extends BlockDigest {
  private int h0, h1, h2, h3, h4;
  /**
   * Sixteen input words followed by the 64 expanded schedule words.
   */
  private int[] messageWords = new int[80];
  /**
   * How many of the sixteen input words are filled.
   */
  private int wordIndex;

  public Sha1Digest() {
    reset();
  }

  public String getAlgorithmName() {
    return "SHA-1";
  }

  public int getDigestSize() {
    return 20;
  }

  protected void processBlock(byte[] b, int off) {
    messageWords[wordIndex++] = (b[off] & 255) << 24
        | ((b[off + 1] & 255) << 16 | ((b[off + 2] & 255) << 8 | b[off + 3] & 255));
    // Sixteen words make one 512-bit block, which is compressed at once.
    if (wordIndex == 16)
      finalizeDigest();
  }

  private void encodeInt(int value, byte[] out, int off) {
    out[off++] = (byte) (value >>> 24);
    out[off++] = (byte) (value >>> 16);
    out[off++] = (byte) (value >>> 8);
    out[off++] = (byte) value;
  }

  protected void processLength(long bitLength) {
    // Words 14 and 15 must be free for the length; if more than 14 are filled, that block is
    // compressed first and the length goes into the cleared one.
    if (wordIndex > 14)
      finalizeDigest();
    messageWords[14] = (int) (bitLength >>> 32);
    // The int cast keeps the low 32 bits of the count.
    messageWords[15] = (int) (bitLength & ~0L);
  }

  public int finishDigest(byte[] digest, int digestOffset) {
    finish();
    encodeInt(h0, digest, digestOffset);
    encodeInt(h1, digest, digestOffset + 4);
    encodeInt(h2, digest, digestOffset + 8);
    encodeInt(h3, digest, digestOffset + 12);
    encodeInt(h4, digest, digestOffset + 16);
    // Resetting after output lets the same object hash a new message straight away.
    reset();
    return 20;
  }

  public void reset() {
    super.reset();
    // The standard SHA-1 initial values, written as signed ints.
    h0 = 1732584193;
    h1 = -271733879;
    h2 = -1732584194;
    h3 = 271733878;
    h4 = -1009589776;
    wordIndex = 0;
    for (int i = 0; i != messageWords.length; i++)
      messageWords[i] = 0;
  }

  private int choose(int b, int c, int d) {
    return b & c | ~b & d;
  }

  private int parity(int b, int c, int d) {
    return b ^ c ^ d;
  }

  private int majority(int b, int c, int d) {
    return b & c | b & d | c & d;
  }

  protected void finalizeDigest() {
    // Each schedule word is the XOR of four earlier words, rotated left by one.
    for (int i = 16; i < 80; i++) {
      int t1 = messageWords[i - 3] ^ messageWords[i - 8] ^ messageWords[i - 14]
          ^ messageWords[i - 16];
      messageWords[i] = t1 << 1 | t1 >>> 31;
    }
    int A = h0;
    int B = h1;
    int C = h2;
    int D = h3;
    int E = h4;
    int idx = 0;
    // Each loop runs five rounds four times, 20 per round function, with the working variables
    // taking turns rather than being shuffled; the rotations by 5 and 30 are written as shift
    // pairs.
    for (int j = 0; j < 4; j++) {
      E += (A << 5 | A >>> 27) + choose(B, C, D) + messageWords[idx++]
          + 1518500249;
      B = B << 30 | B >>> 2;
      D += (E << 5 | E >>> 27) + choose(A, B, C) + messageWords[idx++]
          + 1518500249;
      A = A << 30 | A >>> 2;
      C += (D << 5 | D >>> 27) + choose(E, A, B) + messageWords[idx++]
          + 1518500249;
      E = E << 30 | E >>> 2;
      B += (C << 5 | C >>> 27) + choose(D, E, A) + messageWords[idx++]
          + 1518500249;
      D = D << 30 | D >>> 2;
      A += (B << 5 | B >>> 27) + choose(C, D, E) + messageWords[idx++]
          + 1518500249;
      C = C << 30 | C >>> 2;
    }

    for (int j = 0; j < 4; j++) {
      E += (A << 5 | A >>> 27) + parity(B, C, D) + messageWords[idx++]
          + 1859775393;
      B = B << 30 | B >>> 2;
      D += (E << 5 | E >>> 27) + parity(A, B, C) + messageWords[idx++]
          + 1859775393;
      A = A << 30 | A >>> 2;
      C += (D << 5 | D >>> 27) + parity(E, A, B) + messageWords[idx++]
          + 1859775393;
      E = E << 30 | E >>> 2;
      B += (C << 5 | C >>> 27) + parity(D, E, A) + messageWords[idx++]
          + 1859775393;
      D = D << 30 | D >>> 2;
      A += (B << 5 | B >>> 27) + parity(C, D, E) + messageWords[idx++]
          + 1859775393;
      C = C << 30 | C >>> 2;
    }

    // Constants above Integer.MAX_VALUE appear as negative values; int addition wraps the same
    // way, so the sums are unchanged.
    for (int j = 0; j < 4; j++) {
      E += (A << 5 | A >>> 27) + majority(B, C, D) + messageWords[idx++]
          - 1894007588;
      B = B << 30 | B >>> 2;
      D += (E << 5 | E >>> 27) + majority(A, B, C) + messageWords[idx++]
          - 1894007588;
      A = A << 30 | A >>> 2;
      C += (D << 5 | D >>> 27) + majority(E, A, B) + messageWords[idx++]
          - 1894007588;
      E = E << 30 | E >>> 2;
      B += (C << 5 | C >>> 27) + majority(D, E, A) + messageWords[idx++]
          - 1894007588;
      D = D << 30 | D >>> 2;
      A += (B << 5 | B >>> 27) + majority(C, D, E) + messageWords[idx++]
          - 1894007588;
      C = C << 30 | C >>> 2;
    }

    for (int j = 0; j <= 3; j++) {
      E += (A << 5 | A >>> 27) + parity(B, C, D) + messageWords[idx++]
          - 899497514;
      B = B << 30 | B >>> 2;
      D += (E << 5 | E >>> 27) + parity(A, B, C) + messageWords[idx++]
          - 899497514;
      A = A << 30 | A >>> 2;
      C += (D << 5 | D >>> 27) + parity(E, A, B) + messageWords[idx++]
          - 899497514;
      E = E << 30 | E >>> 2;
      B += (C << 5 | C >>> 27) + parity(D, E, A) + messageWords[idx++]
          - 899497514;
      D = D << 30 | D >>> 2;
      A += (B << 5 | B >>> 27) + parity(C, D, E) + messageWords[idx++]
          - 899497514;
      C = C << 30 | C >>> 2;
    }

    // Adding the block's result into the chaining values carries it to the next block.
    h0 += A;
    h1 += B;
    h2 += C;
    h3 += D;
    h4 += E;
    // Only the sixteen input words are cleared; words 16 to 79 are recomputed for every block.
    wordIndex = 0;
    for (int i = 0; i < 16; i++)
      messageWords[i] = 0;
  }
}
