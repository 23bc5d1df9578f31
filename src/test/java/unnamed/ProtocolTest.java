/*
 * Checks, without a network, how requests are framed and how replies are parsed. header rebuilds
 * the first four body bytes as a big-endian int. bankReads drops those bytes and RSA-decrypts the
 * rest with the key from a test resource. The tests compare header values, decrypted request texts
 * and parsed reply fields with expected ones.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigInteger;

import org.junit.Test;

/** Request header and text, and the two reply families. */
public class ProtocolTest {

  private static final String KEY = "00112233445566778899aabbccddeeff";

  private static int header(SecureMessage request) {
    byte[] b = request.getBody();
    // Only b[0] is left unmasked, so its sign becomes the int's sign: a first byte of 0x80 or
    // above gives a negative header.
    return (b[0] << 24) | ((b[1] & 255) << 16) | ((b[2] & 255) << 8) | (b[3] & 255);
  }

  /** What the bank reads: the RSA block after the header, opened with its private key. */
  private static String bankReads(SecureMessage request) throws Exception {
    // The resource's first line must be "modulus=" and its second "privateExponent=", each
    // followed by hex; the two readLine calls depend on that order.
    BufferedReader key = new BufferedReader(new InputStreamReader(
        ProtocolTest.class.getResourceAsStream("/rsa-key.txt"), "US-ASCII"));
    BigInteger n = new BigInteger(key.readLine().substring("modulus=".length()), 16);
    BigInteger d = new BigInteger(key.readLine().substring("privateExponent=".length()), 16);
    byte[] body = request.getBody();
    byte[] block = new byte[body.length - 4];
    System.arraycopy(body, 4, block, 0, block.length);
    // new BigInteger(1, block) reads the block as unsigned, and modPow(d, n) applies the private
    // exponent to recover the plain bytes.
    return Utf8Codec.decode(new BigInteger(1, block).modPow(d, n).toByteArray());
  }

  @Test
  public void headerPacksTypeVersionSequenceAndResendSign() {
    LoginRequest login = new LoginRequest();
    login.setProtocolVersion(3);
    login.setSequence(5);
    // Version 3 lands at 0x100000 steps (0x300000) and sequence 5 in the low bits; the type bits
    // stay zero here.
    assertEquals(0x00300005, header(login));

    ResendRequest resend = new ResendRequest();
    resend.setProtocolVersion(1);
    resend.setSequence(9);
    resend.setRequestType(7);
    // Type 7 times 0x4000000 is 0x1C000000, plus version 0x100000 and sequence 9 gives 0x1C100009;
    // the resend header is that value negated.
    assertEquals(-(7 * 0x4000000 + 0x100000 + 9), header(resend));

    // type 32 runs into the sign bit: the bank reads 0x80.. below 0x81000000 as type 32
    ConfirmedAccountTransferRequest transfer = new ConfirmedAccountTransferRequest();
    transfer.setProtocolVersion(1);
    transfer.setSequence(3);
    // 32 times 0x4000000 is 0x80000000; adding version 1 (0x100000) and sequence 3 gives
    // 0x80100003.
    assertEquals(0x80100003, header(transfer));
  }

  @Test
  public void requestTextsFollowTheTemplates() throws Exception {
    LoginRequest login = new LoginRequest();
    login.setUserId("u1");
    login.setSourceAccount("k1");
    login.setAccountNumber("0100");
    login.setKey(KEY);
    // The test sets only u1, k1, 0100 and the key, so the fields 1, 0 and 4, the $ separators and
    // the trailing #0 come from the request class.
    assertEquals("1$u1$k1$0$4$0100$" + KEY + "$#0", bankReads(login));

    CardBalanceRequest balance = new CardBalanceRequest();
    balance.setServiceNumber("09120000000");
    balance.setServiceCode("77");
    balance.setSourceAccount("0100");
    balance.setSessionKey(KEY);
    balance.setCardNumber("6393470000000000");
    balance.setExpiryDate("0312");
    balance.setPin("1234");
    balance.setPassword("pw");
    assertEquals("1$09120000000$77$0100$0$" + KEY + "$6393470000000000$0312$1234$pw$#",
        bankReads(balance));

    ResendRequest resend = new ResendRequest();
    resend.setAccountNumber("0100");
    resend.setKey(KEY);
    resend.setRetryCount("2");
    // User and source were never set, so they appear as the text "null"; the retry count "2" fills
    // the fourth field.
    assertEquals("1$null$null$2$4$0100$" + KEY + "$", bankReads(resend));
  }

  @Test
  public void statusRepliesSucceedOnOneAndCardRepliesOnZero() {
    // Split on '$', the third field decides success: "1" here passes, while "22" in the refused
    // reply fails and is what getTitle returns.
    LoginReply login = new LoginReply("$tok$1$1$30$ok$$");
    assertTrue(login.isSuccess());
    assertEquals("tok", login.getSessionToken());
    assertEquals(30, login.getLevel());
    assertEquals("ok", login.getStatusText());
    LoginReply refused = new LoginReply("$$22$");
    assertFalse(refused.isSuccess());
    assertEquals("22", refused.getTitle());

    // Here the first field after the leading '$' is the status, and "0" means success; code,
    // description, date and amount follow in that order.
    PaymentResultReply charge = new PaymentResultReply("$0$PIN123$desc$1402/01/01$10000$ok$");
    assertTrue(charge.isSuccess());
    assertEquals("PIN123", charge.getCode());
    assertEquals("1402/01/01", charge.getDate());
    assertEquals("10000", charge.getAmount());
    PaymentResultReply declined = new PaymentResultReply("$116$");
    assertFalse(declined.isSuccess());
    assertEquals("116", declined.getStatusCode());
    // With no date field present, getDate returns "?".
    assertEquals("?", declined.getDate());
  }
}
