/*
 * Holds an ASN.1 UTF8String decoded from bytes; equality and hashing use the decoded text, and
 * write re-encodes it under the UTF8String tag.
 */
package unnamed;

import java.io.IOException;

public class Utf8String extends Asn1Object {
	String value;

	/**
	 * Only the decoded string is kept, not the bytes.
	 */
	Utf8String(byte[] bytes) {
		this.value = Utf8Codec.decode(bytes);
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return value;
	}

	/**
	 * Consistent with asn1Equals, since both use the decoded string.
	 */
	public int hashCode() {
		return getValue().hashCode();
	}

	boolean asn1Equals(Element other) {
		if (!(other instanceof Utf8String)) {
			return false;
		}
		Utf8String s = (Utf8String) other;
		return getValue().equals(s.getValue());
	}

	void write(DerOutputStream out) throws IOException {
		// 12 is the UTF8String tag
		out.writeTaggedBytes(12, Utf8Codec.encode(value));
	}
}
