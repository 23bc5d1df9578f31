package unnamed;

import java.io.IOException;

public class RawOctets extends Element {
	String content;

	RawOctets(byte[] content) {
		// Each byte widens to a char from 0 to 255.
		char[] chars = new char[content.length];
		for (int i = 0; i != chars.length; i++) {
			chars[i] = (char) (content[i] & 0xff);
		}
		this.content = new String(chars);
	}

	void write(DerOutputStream out) throws IOException {
		// getBytes uses the platform default charset, so chars above 0x7F may not encode back to
		// the original bytes.
		out.writeTaggedBytes(23, content.getBytes());
	}

	public boolean equals(Object o) {
		if (o == null || !(o instanceof RawOctets)) {
			return false;
		}

		RawOctets other = (RawOctets) o;

		return this.content.equals(other.content);
	}

	public int hashCode() {
		return this.content.hashCode();
	}
}
