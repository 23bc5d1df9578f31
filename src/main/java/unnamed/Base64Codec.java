package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec implements Encoder {

  protected final byte ENCODE_TABLE[] = { 'A', 'B', 'C', 'D', 'E', 'F', 'G',
      'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
      'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
      'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w',
      'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+',
      '/' };

  protected byte PAD_BYTE = '=';

  /**
   * The table is indexed by character, so a character of 128 or above throws. A character outside
   * the alphabet, including '=', reads as 0.
   */
  protected final byte DECODE_TABLE[] = new byte[128];

  protected void buildDecodeTable() {
    for (int i = 0; i < ENCODE_TABLE.length; i++) {
      DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
    }
  }

  public Base64Codec() {
    buildDecodeTable();
  }

  public int encode(byte[] data, int offset, int length, OutputStream out)
  throws IOException {
    // Each full 3 bytes become 4 characters. One or two leftover bytes become 4 characters padded
    // with two or one '='. For example, length 5 gives 4 + 4 = 8.
    int modulus = length % 3;
    int dataLength = (length - modulus);
    int a1, a2, a3;
    for (int i = offset; i < offset + dataLength; i += 3) {
      a1 = data[i] & 0xff;
      a2 = data[i + 1] & 0xff;
      a3 = data[i + 2] & 0xff;

      out.write(ENCODE_TABLE[(a1 >>> 2) & 0x3F]);
      out.write(ENCODE_TABLE[((a1 << 4) | (a2 >>> 4)) & 0x3F]);

      out.write(ENCODE_TABLE[((a2 << 2) | (a3 >>> 6)) & 0x3F]);
      out.write(ENCODE_TABLE[a3 & 0x3F]);
    }
    switch (modulus) {
      case 1:
        a1 = data[offset + dataLength] & 0xff;
        int b1 = (a1 >>> 2) & 0x3F;
        int b2 = (a1 << 4) & 0x3F;

        out.write(ENCODE_TABLE[b1]);
        out.write(ENCODE_TABLE[b2]);
        out.write(PAD_BYTE);

        out.write(PAD_BYTE);
        break;
      case 2:
        a1 = data[offset + dataLength] & 0xff;
        a2 = data[offset + dataLength + 1] & 0xff;
        b1 = (a1 >>> 2) & 0x3F;
        b2 = ((a1 << 4) | (a2 >>> 4)) & 0x3F;
        int b3 = (a2 << 2) & 0x3F;

        out.write(ENCODE_TABLE[b1]);
        out.write(ENCODE_TABLE[b2]);
        out.write(ENCODE_TABLE[b3]);
        out.write(PAD_BYTE);
        break;
    }

    return (dataLength / 3) * 4 + ((modulus == 0) ? 0 : 4);
  }

  private boolean isWhitespace(char c) {
    return c == '\n' || c == '\r' || c == '\t' || c == ' ';
  }

  /**
   * This reads Base64 text, writes the decoded bytes to out, and returns how many were written.
   */
  public int encode(final String str, OutputStream out) throws IOException {

    int length;
    int at = 0;
    int decodeLoopEnd; // not inclusive
    int chars = 0;

    // Trailing whitespace is trimmed so the last four characters are the final quantum. Fewer than
    // four characters left after trimming throws StringIndexOutOfBoundsException.
    length = str.length();
    // skip white space from end of string
    while (length > 0 && isWhitespace(str.charAt(length - 1)))
      length--;

    // Whitespace is skipped only before this point. The last four characters are taken as they
    // are.
    decodeLoopEnd = length - 4; // leave final decode step for end of string

    at = skipWhitespace(str, at, decodeLoopEnd);
    while (at < decodeLoopEnd) {

      final byte a1, a2, a3, a4;

      a1 = DECODE_TABLE[str.charAt(at++)];
      at = skipWhitespace(str, at, decodeLoopEnd);
      a2 = DECODE_TABLE[str.charAt(at++)];
      at = skipWhitespace(str, at, decodeLoopEnd);
      a3 = DECODE_TABLE[str.charAt(at++)];
      at = skipWhitespace(str, at, decodeLoopEnd);
      a4 = DECODE_TABLE[str.charAt(at++)];

      // write keeps only the low 8 bits, which drops the high bits left by the shifts. For
      // example, 19, 22, 5 and 46 give 77, 97 and 110.
      out.write((a1 << 2) | (a2 >> 4)); // first six bits of a1 plus first
      // two of a2

      out.write((a2 << 4) | (a3 >> 2)); // last 4 bits of a2 plus first
      // four of a3 (4+4=8)

      out.write((a3 << 6) | a4); // last 2 bits of a3 plus all of a4
      // (2+6=8)

      at = skipWhitespace(str, at, decodeLoopEnd);
      chars += 3;
    }
    return chars
           + decodeTail(out, str.charAt(length - 4), str.charAt(length - 3),
                        str.charAt(length - 2), str.charAt(length - 1));

  }

  private int decodeTail(OutputStream out, char t1, char t2, char t3, char t4)
  throws IOException {

    final byte a1, a2, a3, a4;

    // The position of the padding decides the count: "xx==" gives 1 byte, "xxx=" gives 2, and no
    // padding gives 3.
    if (t3 == PAD_BYTE) { // one output byte
      a1 = DECODE_TABLE[t1];
      a2 = DECODE_TABLE[t2];

      out.write((a1 << 2) | (a2 >> 4)); // first six bits of a1 plus
      // first two of a2
      return 1;
    } else if (t4 == PAD_BYTE) { // two output bytes
      a1 = DECODE_TABLE[t1];
      a2 = DECODE_TABLE[t2];
      a3 = DECODE_TABLE[t3];

      out.write((a1 << 2) | (a2 >> 4)); // first six bits of a1 plus
      // first two of a2

      out.write((a2 << 4) | (a3 >> 2)); // last 4 bits of a2 plus
      // first four of a3 (4+4=8)

      return 2;
    } else { // three output bytes
      a1 = DECODE_TABLE[t1];
      a2 = DECODE_TABLE[t2];
      a3 = DECODE_TABLE[t3];
      a4 = DECODE_TABLE[t4];

      out.write((a1 << 2) | (a2 >> 4)); // first six bits of a1 plus
      // first two of a2

      out.write((a2 << 4) | (a3 >> 2)); // last 4 bits of a2 plus
      // first four of a3 (4+4=8)

      out.write((a3 << 6) | a4); // last 2 bits of a3 plus all of
      // a4 (2+6=8)

      return 3;
    }
  }

  private int skipWhitespace(String str, int at, int length) {
    while (at < length) {
      char c = str.charAt(at);
      if (!isWhitespace(c)) {
        break;
      }
      at++;
    }
    return at;
  }

}
