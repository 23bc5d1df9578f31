/*
 * Encodes a list of ASN.1 items as a DER SEQUENCE, writing each child in order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;

public class DerSequence extends Asn1Sequence {

	public DerSequence() {
	}

	public DerSequence(ObjectList items) {
		for (int i = 0; i != items.size(); i++) {
			this.addItem(items.getItem(i));
		}
	}

	/**
	 * Children are first written into a buffer so their total length is known, then emitted under
	 * tag 0x30, the DER SEQUENCE tag.
	 */
	void write(DerOutputStream out) throws IOException {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		DerOutputStream dOut = new DerOutputStream(bOut);
		Enumeration e = enumerateItems();

		while (e.hasMoreElements())
			dOut.writeObject(e.nextElement());

		dOut.close();
		out.writeTaggedBytes(0x30, bOut.toByteArray());
	}

}
