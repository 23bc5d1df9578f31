package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holding class for an Octet String object.
 */
public abstract class OctetString extends Asn1Object implements
		BodySource {
	byte[] data;

	/**
	 * @param data
	 *            the octets making up the octet string.
	 */
	public OctetString(byte[] data) {
		// The constructor rejects null.
		if (data == null) {
			throw new NullPointerException("string cannot be null");
		}

		// The array is kept, not copied. Later changes by the caller show through getData,
		// equality and hashCode.
		this.data = data;
	}

	public InputStream openStream() {
		return new ByteArrayInputStream(data);
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * Hash and asn1Equals both depend only on the byte contents, so they stay consistent.
	 */
	public int hashCode() {
		return ByteArrays.hashBytes(getData());
	}

	boolean asn1Equals(Element o) {
		if (!(o instanceof OctetString)) {
			return false;
		}

		OctetString other = (OctetString) o;
		byte[] octets1 = other.data;
		byte[] octets2 = this.data;
		if (octets1.length != octets2.length) {
			return false;
		}
		for (int i = 0; i != octets1.length; i++) {
			if (octets1[i] != octets2[i]) {
				return false;
			}
		}

		return true;
	}

	abstract void write(DerOutputStream out) throws IOException;

	public String toString() {
		return (new StringBuffer()).append('#')
				.append(new String(HexCodec.encode(data))).toString();
	}
}
