package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * Build and connection settings of the app.
 */
public class AppConfig {

  /** Bank socket host and port, SMS reply port, transport mode (0 SMS, 1 internet with an SMS
   *  retry offered, 2 internet with automatic SMS fallback). */
  public static String socketHost;
  public static int socketPort;
  public static String smsPort;
  public static int mode;

  /** Key of the local card store encryption (16 bytes). */
  public static byte[] cipherKey = "0123456789abcdef".getBytes();

  public static int layoutVariant = 0;

  /** Request type of a resend until the caller sets the original one. */
  public static int defaultType = 0;

  static {
    load(null);
  }

  /**
   * Reads the settings from system properties, then from the MIDlet's JAD properties when a
   * MIDlet is given, else the defaults (this machine).
   */
  public static void load(MIDlet midlet) {
    socketHost = setting(midlet, "mbanking.host", "localhost");
    socketPort = Integer.parseInt(setting(midlet, "mbanking.port", "7070"));
    smsPort = setting(midlet, "mbanking.smsport", "5000");
    mode = Integer.parseInt(setting(midlet, "mbanking.mode", "1"));
  }

  private static String setting(MIDlet midlet, String name, String def) {
    String value = System.getProperty(name);
    if (value == null && midlet != null)
      value = midlet.getAppProperty(name);
    return value == null ? def : value.trim();
  }

  /** The bank's RSA modulus as hex; the leading 00 keeps it positive. */
  public static String publicKey = "00bcd1c2ffe241cd279de1ed3a3a2de249b2feba8ae48d18f5fb64c4407fb15bfc7133512c0c96f528aa8aed7cc8ea9642b162d3eb2c3e9726a4ce8f92e77640258798d9786130fea698b06303cb6f1442886c4f655bdcf58543fadcabb2dac7aea53ccf1a2f2201ec4fe43ebcbf943224f9e7a27cf53aff578ddf531bc106b27bcb7394f79455539d9538e70b14dfbc5573e43858d55e85abb8843e9f76fc72e45fc823d1f9107824d7ae7bda3eee4de6f8fd9211cac19f225e30707221a1f677644d24ceeb3d6f8bd613f718d5ab8f26c35ba4e54d63017033a8ed7d033ae896005f3e89860b24c6d0c10488a3bc63d03e6964df588514965b70a301b46612e5";
}
