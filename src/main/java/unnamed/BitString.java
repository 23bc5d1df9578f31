/*
 * Holds an ASN.1 BIT STRING as a byte array plus a count of unused pad bits, and converts to and
 * from other ASN.1 objects. getInstance unwraps tagged objects and splits an octet string into its
 * leading pad-bit byte and the data after it. write does the reverse, prefixing the pad-bit count
 * and emitting the bytes under tag 3. getHexString serializes through Asn1OutputStream and renders
 * the whole encoding as hex.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitString extends Asn1Object {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    protected byte[] data;
    protected int padBits;

    /**
     * Returns null for null and the same object for a BitString; tagged objects recurse on their
     * content; any other type throws IllegalArgumentException.
     */
    public static BitString getInstance(Object obj) {
        if (obj == null || obj instanceof BitString) {
            return (BitString) obj;
        }
        if (obj instanceof OctetString) {
            byte[] bytes = ((OctetString) obj).getData();
            // Expects at least one byte: for {3, A, B} the pad count is 3 and the data is {A, B}.
            int padBits = bytes[0];
            byte[] data = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, data, 0, bytes.length - 1);
            return new BitString(data, padBits);
        }
        if (obj instanceof Asn1TaggedObject) {
            return getInstance(((Asn1TaggedObject) obj).getContent());
        }
        throw new IllegalArgumentException(new StringBuffer().append("illegal object in getInstance: ").append(obj.getClass().getName()).toString());
    }

    public BitString(byte[] data, int padBits) {
        this.data = data;
        this.padBits = padBits;
    }

    public byte[] getData() {
        return data;
    }

    public int getPadBits() {
        return padBits;
    }

    /**
     * The pad-bit byte goes first, so a 2-byte payload becomes 3 content bytes.
     */
    void write(DerOutputStream out) throws IOException {
        byte[] bytes = new byte[getData().length + 1];
        bytes[0] = (byte) getPadBits();
        System.arraycopy(getData(), 0, bytes, 1, bytes.length - 1);
        out.writeTaggedBytes(3, bytes);
    }

    /**
     * Objects equal under asn1Equals share pad bits and data bytes, so they get the same hash.
     */
    public int hashCode() {
        return padBits ^ ByteArrays.hashBytes(data);
    }

    protected boolean asn1Equals(Element obj) {
        if (!(obj instanceof BitString)) {
            return false;
        }
        BitString other = (BitString) obj;
        return padBits == other.padBits && ByteArrays.equalBytes(data, other.data);
    }

    /**
     * The hex covers the tag and length as well as the content, after a leading '#'; each byte
     * gives two digits, high nibble first.
     */
    public String getHexString() {
        StringBuffer buffer = new StringBuffer("#");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Asn1OutputStream oos = new Asn1OutputStream(byteArrayOutputStream);
        try {
            oos.writeObject(this);
        } catch (IOException e) {
            throw new RuntimeException("internal error encoding BitString");
        }
        byte[] encoding = byteArrayOutputStream.toByteArray();
        for (int i = 0; i != encoding.length; i++) {
            buffer.append(HEX_DIGITS[(encoding[i] >>> 4) & 15]);
            buffer.append(HEX_DIGITS[encoding[i] & 15]);
        }
        return buffer.toString();
    }

    public String toString() {
        return getHexString();
    }
}
