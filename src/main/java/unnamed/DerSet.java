package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public abstract class DerSet extends Asn1Object {

	protected Vector elements = new Vector();

	public Enumeration enumerate() {
		return elements.elements();
	}

	public int size() {
		return elements.size();
	}

	/**
	 * Order-dependent: each element is mixed in after multiplying by 17, so the same elements in
	 * another order can hash differently. Null elements only advance the multiplier.
	 */
	public int hashCode() {
		Object temp;
		Enumeration e = enumerate();
		int hashCode = size();
		while (e.hasMoreElements()) {
			temp = e.nextElement();
			hashCode *= 17;
			if (temp != null)
				hashCode ^= temp.hashCode();
		}
		return hashCode;
	}

	/**
	 * Compares pairwise in the current element order, using each element's primitive form.
	 */
	boolean asn1Equals(Element other) {
		if (!(other instanceof DerSet)) {
			return false;
		}
		DerSet s = (DerSet) other;
		if (size() != s.size()) {
			return false;
		}
		Enumeration thisE = enumerate();
		Enumeration otherE = s.enumerate();
		while (thisE.hasMoreElements()) {
			Element thisObj = ((Encodable) thisE.nextElement())
					.toAsn1Primitive();
			Element otherObj = ((Encodable) otherE.nextElement())
					.toAsn1Primitive();
			if (thisObj != otherObj
					&& (thisObj == null || !thisObj.equals(otherObj))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when encoding1 may stay before encoding2. Bytes compare unsigned, so 0xA0 counts as 160
	 * and sorts after 0x30. A shorter prefix sorts first, and equal arrays return true.
	 */
	private boolean compareEncodings(byte[] encoding1, byte[] encoding2) {
		int length = encoding1.length;
		if (length <= encoding2.length) {
			for (int i = 0; i != length; i++) {
				int v1 = 0xff & (int) encoding1[i];
				int v2 = 0xff & (int) encoding2[i];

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
				int v1 = 0xff & (int) encoding1[i];
				int v2 = 0xff & (int) encoding2[i];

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

	private byte[] encodeElement(Encodable ei) {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		Asn1OutputStream aOut = new Asn1OutputStream(bOut);

		try {
			aOut.writeObject(ei);
		} catch (IOException e) {
			// An encoding failure surfaces as an unchecked IllegalArgumentException.
			throw new IllegalArgumentException(
					"cannot encode object added to SET");
		}

		return bOut.toByteArray();
	}

	protected void sortElements() {
		// bubble sort the elements by their encodings
		if (elements.size() > 1) {
			boolean swapped = true;
			int lastSwap = elements.size() - 1;

			while (swapped) {
				int index = 0;
				boolean swapped2 = false;
				int firstSwap = 0;

				byte[] a = encodeElement((Encodable) elements.elementAt(0));

				while (index != lastSwap) {
					byte[] b = encodeElement((Encodable) elements
							.elementAt(index + 1));
					if (compareEncodings(a, b)) {
						a = b;
					} else {
						Object o = elements.elementAt(index);
						elements.setElementAt(elements.elementAt(index + 1),
								index);
						elements.setElementAt(o, index + 1);

						swapped2 = true;
						firstSwap = index;
					}
					index++;
				}
				swapped = swapped2;
				// The next pass stops at the last swap position, because everything past it is
				// already in order.
				lastSwap = firstSwap;
			}
		}
	}

	/**
	 * Appends without sorting; ordering happens only in sortElements.
	 */
	protected void addElement(Encodable encodable) {
		elements.addElement(encodable);
	}

	abstract void write(DerOutputStream out) throws IOException;

	public String toString() {
		return elements.toString();
	}
}
