/*
 * Holds an ASN.1 INTEGER as its raw two's-complement content bytes, writes it with tag 2 and
 * compares it byte by byte. getInstance converts a few other object types into it. getValue reads
 * the bytes as signed and getPositiveValue reads them as unsigned.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;

public class DerInteger extends Asn1Object {

    byte[] value;

    /**
     * Null is returned as null. A Asn1TaggedObject is unwrapped through its content key and resolved
     * again. Any other type throws IllegalArgumentException.
     */
    public static DerInteger getInstance(Object obj) {
        if (obj == null || obj instanceof DerInteger) {
            return (DerInteger) obj;
        }
        if (obj instanceof OctetString) {
            // An octet string's bytes are used as the integer content unchanged.
            return new DerInteger(((OctetString) obj).getData());
        }
        if (obj instanceof Asn1TaggedObject) {
            return getInstance(((Asn1TaggedObject) obj).getContent());
        }
        throw new IllegalArgumentException(new StringBuffer().append("illegal object in getInstance: ").append(obj.getClass().getName()).toString());
    }

    public DerInteger(BigInteger number) {
        // toByteArray gives the shortest signed form; 128 becomes 00 80.
        this.value = number.toByteArray();
    }

    public DerInteger(byte[] bytes) {
        this.value = bytes;
    }

    public BigInteger getValue() {
        // An empty byte array makes BigInteger throw NumberFormatException.
        return new BigInteger(value);
    }

    public BigInteger getPositiveValue() {
        // Reads the bytes as unsigned, so FF gives 255 where getValue gives -1.
        return new BigInteger(1, value);
    }

    void write(DerOutputStream out) throws IOException {
        out.writeTaggedBytes(2, value);
    }

    public int hashCode() {
        // Each byte is shifted left by its position mod 4 and XORed in, so bytes 01 02 give 1 ^ 4
        // = 5.
        int code = 0;
        for (int i = 0; i != value.length; i++) {
            code ^= (value[i] & 255) << (i % 4);
        }
        return code;
    }

    boolean asn1Equals(Element obj) {
        if (!(obj instanceof DerInteger)) {
            return false;
        }
        DerInteger other = (DerInteger) obj;
        // Encodings of different length never match, so 00 01 and 01 count as unequal.
        if (value.length != other.value.length) {
            return false;
        }
        for (int i = 0; i != value.length; i++) {
            if (value[i] != other.value[i]) {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        return getValue().toString();
    }
}
