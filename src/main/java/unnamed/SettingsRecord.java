package unnamed;

import java.util.Vector;

/**
 * The stored settings, record 1 of the SETTING store. Like ListSettingsRecord the values are static:
 * loading the record sets them for the whole app.
 */
public class SettingsRecord extends BaseRecord {
	public static String loginName = "";
	public static String detailText = "";
	public static String statusText = "";
	public static int timeoutMinutes = 0;
	public static int status = 0;
	public static String passwordHash = "";
	public static String encryptedPassword = "";
	public static byte[] encryptionKey = new byte[0];
	/**
	 * Kept in memory only; serialize stores it encrypted with encryptionKey.
	 */
	public static String password;

	public static int clientVersion = 1;
	public static int protocolVersion = 1;
	public static String versionCode = "1";

	public static SettingsRecord instance;

	/**
	 * Writes the header, then login name, detail text, status text, session minutes, status,
	 * password hash, encrypted password and key (both hex), each followed by a comma.
	 */
	public byte[] serialize() {
		if (password != null) {
			try {
				encryptedPassword = new String(HexCodec.encode(CryptoUtil.encrypt(
						Utf8Codec.encode(password), encryptionKey, "4")));
			} catch (Exception e) {
			}
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(encodeHeader());
		buffer.append(',');
		buffer.append(loginName);
		buffer.append(',');
		buffer.append(detailText);
		buffer.append(',');
		buffer.append(statusText);
		buffer.append(',');
		buffer.append(timeoutMinutes);
		buffer.append(',');
		buffer.append(status);
		buffer.append(',');
		buffer.append(passwordHash);
		buffer.append(',');
		buffer.append(encryptedPassword);
		buffer.append(',');
		buffer.append(new String(HexCodec.encode(encryptionKey)));
		buffer.append(',');
		return Utf8Codec.encode(buffer.toString());
	}

	public void deserialize(byte[] data) {
		Vector fields = splitFields(Utf8Codec.decode(data));
		recordId = Integer.parseInt(fields.elementAt(0).toString());
		super.status = fields.elementAt(1).toString();
		loginName = fields.elementAt(2).toString();
		detailText = fields.elementAt(3).toString();
		statusText = fields.elementAt(4).toString();
		timeoutMinutes = Integer.parseInt(fields.elementAt(5).toString());
		status = Integer.parseInt(fields.elementAt(6).toString());
		passwordHash = fields.elementAt(7).toString();
		encryptedPassword = fields.elementAt(8).toString();
		encryptionKey = HexCodec.decode(fields.elementAt(9).toString());
	}

	public static SettingsRecord getInstance() {
		if (instance == null) {
			instance = new SettingsRecord();
		}

		return instance;
	}

	public static void save() {
		new SettingsStore().save(getInstance());
	}

	/**
	 * Wipes the stored settings back to the first-run values and saves them.
	 */
	public static void reset() {
		loginName = "";
		detailText = "";
		statusText = "";
		timeoutMinutes = 0;
		status = 0;
		passwordHash = "";
		encryptedPassword = "";
		encryptionKey = new byte[0];
		password = null;
		save();
	}

	public static void updatePassword(String newPassword) {
		password = newPassword;
	}

	/**
	 * SHA-1 of the password's UTF-8 bytes, as hex.
	 */
	public static String hashPassword(String text) {
		Sha1Digest digest = new Sha1Digest();
		byte[] in = Utf8Codec.encode(text);
		digest.writeBytes(in, 0, in.length);
		byte[] out = new byte[digest.getDigestSize()];
		digest.finishDigest(out, 0);
		return new String(HexCodec.encode(out));
	}

	/**
	 * The user the stored records belong to.
	 */
	public String getUsername() {
		return loginName;
	}

	public String getAccountNumber() {
		return loginName;
	}
}
