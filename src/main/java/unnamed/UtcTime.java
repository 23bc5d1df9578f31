/*
 * Holds a time element's bytes as a string with one char per byte, writes them back under tag 23,
 * and bases equality and hashing on that string.
 */
package unnamed;

import java.io.IOException;

public class UtcTime extends Element {
	String content;

	UtcTime(byte[] content) {
		char[] chars = new char[content.length];
		for (int i = 0; i != chars.length; i++) {
			// Masking with 0xff stops bytes above 127 from sign-extending, so byte -1 becomes char
			// 255, not 65535.
			chars[i] = (char) (content[i] & 0xff);
		}
		this.content = new String(chars);
	}

	void write(DerOutputStream out) throws IOException {
		// Each char narrows back to the byte it was widened from, whatever the default charset.
		byte[] bytes = new byte[content.length()];
		for (int i = 0; i != bytes.length; i++) {
			bytes[i] = (byte) content.charAt(i);
		}
		out.writeTaggedBytes(23, bytes);
	}

	public boolean equals(Object o) {
		if (o == null || !(o instanceof UtcTime)) {
			return false;
		}

		UtcTime other = (UtcTime) o;

		return this.content.equals(other.content);
	}

	public int hashCode() {
		return this.content.hashCode();
	}
}
