/*
 * For Asn1OutputStream and BerOutputStream, writes a set with indefinite length: tag 49, length
 * byte 0x80, each element, then two zero bytes. Other streams get DerSet's encoding.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

public class BerSet extends DerSet {
	public BerSet() {
		super();
	}

	BerSet(ObjectList vector, boolean shouldSort) {
		super(vector, shouldSort);
	}

	void write(DerOutputStream out) throws IOException {
		if (out instanceof Asn1OutputStream || out instanceof BerOutputStream) {
			out.write(49);
			out.write(0x80);

			Enumeration e = enumerate();
			while (e.hasMoreElements()) {
				out.writeObject(e.nextElement());
			}

			out.write(0x00);
			out.write(0x00);
		} else {
			super.write(out);
		}
	}
}
