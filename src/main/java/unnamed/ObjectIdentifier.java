/*
 * Holds an object identifier as a dotted string and converts it to and from DER contents, where
 * each number is written in base 128 with the high bit set on every byte but its last. The byte
 * constructor decodes, write encodes through writeArc and hands the bytes to DerOutputStream with
 * the tag, and equality and hashing both go by the string.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An OBJECT IDENTIFIER, held in its dotted form such as "2.16.840.1.101.3.4.2.1".
 */
public class ObjectIdentifier extends Asn1Object {
    String identifier;

    /**
     * Returns null for null and the same object for an ObjectIdentifier; any other type throws.
     */
    public static ObjectIdentifier getInstance(Object obj) {
        if (obj == null || obj instanceof ObjectIdentifier) {
            return (ObjectIdentifier) obj;
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public ObjectIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * From the DER contents: base-128 numbers, the first of which is 40 * arc1 + arc2.
     */
    ObjectIdentifier(byte[] bytes) {
        StringBuffer buf = new StringBuffer();
        long value = 0;
        boolean first = true;
        for (int i = 0; i != bytes.length; i++) {
            int b = bytes[i] & 0xff;
            // Accumulates seven bits per byte until a byte without the high bit ends the number,
            // so 0x81 then 0x00 yields 128.
            value = (value << 7) | (b & 0x7f);
            if ((b & 0x80) == 0) {
                if (first) {
                    // The first number packs two arcs, so 85 gives arc 2 and 85 - 80 = 5,
                    // producing "2.5".
                    int arc = value < 40 ? 0 : (value < 80 ? 1 : 2);
                    buf.append(arc).append('.').append(value - arc * 40);
                    first = false;
                } else {
                    buf.append('.').append(value);
                }
                value = 0;
            }
        }
        identifier = buf.toString();
    }

    private void writeArc(ByteArrayOutputStream out, long arc) {
        byte[] digits = new byte[10];
        int pos = digits.length - 1;
        // Fills digits from the end, marking every byte before the last with 0x80, so 200 writes
        // 0x81 then 0x48.
        digits[pos] = (byte) (arc & 0x7f);
        while (arc >= 128) {
            arc >>= 7;
            digits[--pos] = (byte) ((arc & 0x7f) | 0x80);
        }
        out.write(digits, pos, digits.length - pos);
    }

    void write(DerOutputStream out) throws IOException {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        int dot = identifier.indexOf('.');
        // The first two arcs merge into one number, first * 40 + second, after which first is
        // reset to zero so later arcs are written as they are.
        long first = Long.parseLong(identifier.substring(0, dot)) * 40;
        String rest = identifier.substring(dot + 1);
        while (rest.length() > 0) {
            dot = rest.indexOf('.');
            String part = dot < 0 ? rest : rest.substring(0, dot);
            rest = dot < 0 ? "" : rest.substring(dot + 1);
            writeArc(bOut, first + Long.parseLong(part));
            first = 0;
        }
        // 6 is the OBJECT IDENTIFIER tag
        out.writeTaggedBytes(6, bOut.toByteArray());
    }

    public int hashCode() {
        return identifier.hashCode();
    }

    boolean asn1Equals(Element other) {
        if (!(other instanceof ObjectIdentifier)) {
            return false;
        }
        return identifier.equals(((ObjectIdentifier) other).identifier);
    }

    public String toString() {
        return identifier;
    }
}
