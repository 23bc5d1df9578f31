/*
 * Enumerates the DER objects in a byte array, reading one object ahead so hasMoreElements is only
 * a null check. Parse errors surface as IllegalStateException.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

class DerEnumeration implements Enumeration {
	private DerParser reader;
	private Object nextValue;

	public DerEnumeration(byte[] data) {
		reader = new DerParser(data, true);
		this.nextValue = readNext();
	}

	public boolean hasMoreElements() {
		return this.nextValue != null;
	}

	public Object nextElement() {
		Object current = this.nextValue;
		this.nextValue = readNext();
		return current;
	}

	private Object readNext() {
		try {
			return reader.readObject();
		} catch (IOException ioException) {
			throw new IllegalStateException(
					"malformed DER construction: " + ioException);
		}
	}
}
