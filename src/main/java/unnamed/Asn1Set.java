/*
 * Base of ASN.1 SET types. It keeps the elements in a Vector in insertion order, compares and
 * hashes them in that order, and can reorder them by their encodings. Subclasses add items through
 * addElement, call sortElements when they need encoding order, and supply write.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public abstract class Asn1Set extends Asn1Object {

	protected Vector elements = new Vector();

	public Enumeration enumerate() {
		return elements.elements();
	}

	public int size() {
		return elements.size();
	}

	/**
	 * The hash starts at the size; for each element it is multiplied by 17, then XORed with the
	 * element's hash, and nulls only multiply. Example: for two elements with hashes a and b, the
	 * result is (((2*17)^a)*17)^b, so order matters.
	 */
	public int hashCode() {
		Object item;
		Enumeration e = enumerate();
		int hashCode = size();
		while (e.hasMoreElements()) {
			item = e.nextElement();
			hashCode *= 17;
			if (item != null)
				hashCode ^= item.hashCode();
		}
		return hashCode;
	}

	boolean asn1Equals(Element other) {
		if (!(other instanceof Asn1Set)) {
			return false;
		}
		Asn1Set otherSet = (Asn1Set) other;
		if (size() != otherSet.size()) {
			return false;
		}
		Enumeration thisE = enumerate();
		Enumeration otherE = otherSet.enumerate();
		while (thisE.hasMoreElements()) {
			Element thisObj = ((Encodable) thisE.nextElement())
					.toAsn1Primitive();
			Element otherObj = ((Encodable) otherE.nextElement())
					.toAsn1Primitive();
			// Elements match when both are the same reference or null, or when equals holds.
			if (thisObj != otherObj
					&& (thisObj == null || !thisObj.equals(otherObj))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true when encoding1 may stay before encoding2. Bytes are compared unsigned, a prefix
	 * sorts first, and identical encodings return true so they are never swapped. Example: {0x80}
	 * against {0x7F} compares 128 with 127 and returns false.
	 */
	private boolean compareEncodings(byte[] encoding1, byte[] encoding2) {
		int length = encoding1.length;
		if (length <= encoding2.length) {
			for (int i = 0; i != length; i++) {
				int v1 = 0xff & encoding1[i];
				int v2 = 0xff & encoding2[i];

				if (v2 > v1) {
					return true;
				}
				if (v1 > v2) {
					return false;
				}
			}
			return true;
		} else {
			for (int i = 0; i != encoding2.length; i++) {
				int v1 = 0xff & encoding1[i];
				int v2 = 0xff & encoding2[i];

				if (v2 > v1) {
					return true;
				}
				if (v1 > v2) {
					return false;
				}
			}
			return false;
		}
	}

	private byte[] encodeElement(Encodable item) {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		Asn1OutputStream aOut = new Asn1OutputStream(bOut);

		try {
			aOut.writeObject(item);
		} catch (IOException e) {
			// An encoding failure surfaces as IllegalArgumentException.
			throw new IllegalArgumentException(
					"cannot encode object added to SET");
		}

		return bOut.toByteArray();
	}

	/**
	 * Bubble sort. Each pass stops at the last swap of the previous pass, since the elements
	 * beyond it are already in order, and sorting ends after a pass with no swap.
	 */
	protected void sortElements() {
		// bubble sort the elements by their encodings
		if (elements.size() > 1) {
			boolean swapped = true;
			int lastSwap = elements.size() - 1;

			while (swapped) {
				int index = 0;
				boolean swappedInPass = false;
				int firstSwap = 0;

				byte[] encoding = encodeElement((Encodable) elements.elementAt(0));

				while (index != lastSwap) {
					byte[] nextEncoding = encodeElement((Encodable) elements
							.elementAt(index + 1));
					if (compareEncodings(encoding, nextEncoding)) {
						// After a swap, encoding is kept on purpose: the element it belongs to has
						// moved to index+1, which is compared next.
						encoding = nextEncoding;
					} else {
						Object item = elements.elementAt(index);
						elements.setElementAt(elements.elementAt(index + 1),
								index);
						elements.setElementAt(item, index + 1);

						swappedInPass = true;
						firstSwap = index;
					}
					index++;
				}
				swapped = swappedInPass;
				// firstSwap holds the index of the last swap made in the pass, which bounds the
				// next pass.
				lastSwap = firstSwap;
			}
		}
	}

	protected void addElement(Encodable encodable) {
		elements.addElement(encodable);
	}

	abstract void write(DerOutputStream out) throws IOException;

	public String toString() {
		return elements.toString();
	}
}
