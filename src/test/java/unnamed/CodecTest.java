/*
 * Checks the Base64 codec against known encodings and padding and a round trip of all 256 byte
 * values, and checks that the UTF-8 codec agrees with the JDK's encoder on mixed text. Each helper
 * builds a fresh codec and collects its output in a ByteArrayOutputStream.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The text codecs that every request body and reply passes through. */
public class CodecTest {

  private static String base64(byte[] data) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new Base64Codec().encode(data, 0, data.length, out);
    return out.toString("US-ASCII");
  }

  /**
   * The String overload of encode writes the decoded bytes, and the second decoding assertion
   * below shows that a trailing CRLF is skipped.
   */
  private static byte[] unbase64(String text) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new Base64Codec().encode(text, out);
    return out.toByteArray();
  }

  @Test
  public void base64KnownVectorsAndPadding() throws Exception {
    assertEquals("TWFu", base64("Man".getBytes("US-ASCII")));
    assertEquals("TWE=", base64("Ma".getBytes("US-ASCII")));
    assertEquals("TQ==", base64("M".getBytes("US-ASCII")));
    assertEquals("Man", new String(unbase64("TWFu"), "US-ASCII"));
    assertEquals("Ma", new String(unbase64("TWE=\r\n"), "US-ASCII"));
  }

  @Test
  public void base64RoundTripsEveryByteValue() throws Exception {
    byte[] data = new byte[256];
    for (int i = 0; i < data.length; i++) {
      data[i] = (byte) i;
    }
    assertArrayEquals(data, unbase64(base64(data)));
  }

  @Test
  public void utf8MatchesJavaAndRoundTripsPersianAndSurrogates() throws Exception {
    // The final surrogate pair needs one four-byte UTF-8 sequence, so a codec that encoded each
    // char on its own would not match getBytes here.
    String text = "A\u00e9\u0628\u0627\u0646\u06a9 \ud83d\ude00";
    assertArrayEquals(text.getBytes("UTF-8"), Utf8Codec.encode(text));
    assertEquals(text, Utf8Codec.decode(text.getBytes("UTF-8")));
  }
}
