/*
 * Checks the app's crypto pieces against the JDK or fixed vectors: the SHA-1 digest, raw RSA of a
 * request undone with a private key from a test resource, the Triple DES reply cipher compared
 * with a JDK Cipher, the hex codecs, a CRT private key, tagged-object equality and DER encodings.
 * Only SESSION_KEY is shared between tests.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The request RSA, the reply cipher, the digest behind the key generator and the codecs. */
public class CryptoTest {

  /**
   * Digests the UTF-8 bytes into a 20-byte buffer and returns them as lower-case hex, so results
   * compare directly with the usual hex strings.
   */
  private static String sha1(String text) {
    Sha1Digest digest = new Sha1Digest();
    byte[] in = Utf8Codec.encode(text);
    digest.writeBytes(in, 0, in.length);
    byte[] out = new byte[20];
    digest.finishDigest(out, 0);
    return new String(Codec.encode(out));
  }

  @Test
  public void sha1KnownVectors() {
    assertEquals("da39a3ee5e6b4b0d3255bfef95601890afd80709", sha1(""));
    assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", sha1("abc"));
    assertEquals("84983e441c3bd26ebaae4aa1f95129e5e54670f1",
        sha1("abcdbcdecdefdefgefghfghighijhijkijkljklmklmnlmnomnopnopq"));
  }

  @Test
  public void requestDecryptsWithTheBankPrivateKey() throws Exception {
    BufferedReader key = new BufferedReader(new InputStreamReader(
        CryptoTest.class.getResourceAsStream("/rsa-key.txt"), "US-ASCII"));
    // The resource holds two lines, modulus= and then privateExponent=, each followed by hex
    // digits.
    BigInteger n = new BigInteger(key.readLine().substring("modulus=".length()), 16);
    BigInteger d = new BigInteger(key.readLine().substring("privateExponent=".length()), 16);
    byte[] request = Utf8Codec.encode("1$user$key$0$4$0100123456$00112233445566778899aabbccddeeff$#7");

    byte[] block = new CryptoHelper().transform(request);

    assertEquals(256, block.length);
    // Equality holds only if transform encrypts the request as a bare big-endian integer with no
    // padding; the first byte is ASCII '1', positive and nonzero, so toByteArray adds no sign byte
    // and drops none.
    assertArrayEquals(request, new BigInteger(1, block).modPow(d, n).toByteArray());
  }

  private static final byte[] SESSION_KEY = Codec.decode("0123456789abcdeffedcba9876543210");

  @Test
  public void replyEncryptedByTheBankDecryptsAndStorageRoundTrips() throws Exception {
    // The 16-byte session key becomes a 24-byte DESede key by repeating its first 8 bytes (K1 K2
    // K1), and the asserts below require CryptoUtil to produce exactly the same ciphertext.
    byte[] k = new byte[24];
    System.arraycopy(SESSION_KEY, 0, k, 0, 16);
    System.arraycopy(SESSION_KEY, 0, k, 16, 8);
    Cipher bank = Cipher.getInstance("DESede/ECB/PKCS5Padding");
    bank.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
    byte[] reply = Utf8Codec.encode("0$17$ok$\u0628\u0627\u0646\u06a9");

    assertArrayEquals(reply, CryptoUtil.decrypt(bank.doFinal(reply), SESSION_KEY, "4"));
    byte[] card = Utf8Codec.encode("6037991234567890,holder,");
    assertArrayEquals(bank.doFinal(card), CryptoUtil.encrypt(card, SESSION_KEY, "4"));
    assertArrayEquals(card, CryptoUtil.decrypt(CryptoUtil.encrypt(card, SESSION_KEY, "4"), SESSION_KEY, "4"));
  }

  /**
   * Decrypting under a different key must throw instead of returning bytes.
   */
  @Test(expected = InvalidCipherTextException.class)
  public void replyUnderAnotherKeyIsRejected() throws Exception {
    byte[] reply = CryptoUtil.encrypt(Utf8Codec.encode("0$17$ok$"), SESSION_KEY, "4");
    CryptoUtil.decrypt(reply, Codec.decode("00112233445566778899aabbccddeeff"), "4");
  }

  @Test
  public void codecIsLowerCaseHexBothWays() {
    byte[] data = {0, 1, 127, -128, -1, 0x3a};
    assertEquals("00017f80ff3a", new String(Codec.encode(data)));
    assertArrayEquals(data, Codec.decode("00017f80ff3a"));
    assertArrayEquals(data, HexCodec.decode(new String(HexCodec.encode(data))));
  }

  private static BigInteger n(String decimal) {
    return new BigInteger(decimal);
  }

  @Test
  public void privateKeyWithCrtValuesDecrypts() {
    // p 61, q 53, e 17, d 2753: 65^17 mod 3233 is 2790 (0x0ae6)
    RsaCipher rsa = new RsaCipher();
    // CRT parts from p 61 and q 53: dP is 2753 mod 60 = 53, dQ is 2753 mod 52 = 49, qInv is 38
    // because 53*38 = 2014 = 33*61 + 1.
    rsa.init(false, new RsaPrivateCrtKeyParameters(n("3233"), n("17"), n("2753"), n("61"), n("53"), n("53"), n("49"), n("38")));
    assertArrayEquals(new byte[] {65}, rsa.processBlock(new byte[] {0x0a, (byte) 0xe6}, 0, 2));
  }

  @Test
  public void taggedElementWithContentDiffersFromOneWithout() throws Exception {
    // The empty write overrides leave equals as the only behaviour under test; it is checked both
    // ways so null content matches present content in neither direction.
    Asn1TaggedObject full = new Asn1TaggedObject(true, 0, new ObjectIdentifier("1.2")) {
      void write(DerOutputStream out) {
      }
    };
    Asn1TaggedObject empty = new Asn1TaggedObject(true, 0, null) {
      void write(DerOutputStream out) {
      }
    };
    assertFalse(full.equals(empty));
    assertFalse(empty.equals(full));
  }

  @Test
  public void derOfAlgorithmIdentifierAndOid() throws Exception {
    byte[] encoded = new AlgorithmIdentifier(new ObjectIdentifier("1.2.840.113549.1.1.1"), null).getEncoded();
    // 30 0d is a 13-byte SEQUENCE of the 06 09 OID and 05 00, so null parameters are written as
    // DER NULL rather than left out.
    assertEquals("300d06092a864886f70d0101010500", new String(Codec.encode(encoded)));
    assertEquals("0609608648016503040201", new String(Codec.encode(NistObjectIds.sha256.getEncoded())));
    assertEquals("2.16.840.1.101.3.4.3.2", NistObjectIds.dsaWithSha256.toString());
  }
}
