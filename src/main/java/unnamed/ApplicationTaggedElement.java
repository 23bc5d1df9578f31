/*
 * ASN.1 element with an APPLICATION-class tag over raw content bytes. It is written as a tagged
 * value and compared by its constructed flag, tag number and content.
 */
package unnamed;

import java.io.IOException;

public class ApplicationTaggedElement extends Asn1Object {

	private final boolean constructed;
	private final int tagNumber;
	private final byte[] content;


	ApplicationTaggedElement(boolean constructed, int tagNumber, byte[] content) {
		this.constructed = constructed;
		this.tagNumber = tagNumber;
		this.content = content;
	}

	void write(DerOutputStream out) throws IOException {
		// 64 (0x40) is the application-class bit and 32 (0x20) the constructed bit. Example:
		// constructed tag 5 gives flags 96.
		int flags = 64;
		if (this.constructed) {
			flags |= 32;
		}
		out.writeTaggedValue(flags, this.tagNumber, this.content);
	}

	boolean asn1Equals(Element element) {
		if (!(element instanceof ApplicationTaggedElement)) {
			return false;
		}
		ApplicationTaggedElement other = (ApplicationTaggedElement) element;
		return (this.constructed == other.constructed)
				&& (this.tagNumber == other.tagNumber)
				&& (ByteArrays.equalBytes(this.content, other.content));
	}

	/**
	 * Uses the same three fields as asn1Equals, so elements that compare equal get equal hashes.
	 */
	public int hashCode() {
		return (this.constructed ? 1 : 0) ^ this.tagNumber
				^ ByteArrays.hashBytes(this.content);
	}
}
