/*
 * Holds text decoded from big-endian 16-bit units and writes it back the same way under tag 30.
 * Equality and hashing depend only on the text.
 */
package unnamed;

import java.io.IOException;

public class BmpString
    extends Asn1Object {
    String text;

    public BmpString(byte[] content) {
        // With an odd byte count, the integer division drops the last byte.
        char[] converted = new char[content.length / 2];

        for (int i = 0; i != converted.length; i++) {
            // The low byte is masked so that sign extension cannot set the high bits; bytes 0x00
            // 0x41 give 'A'.
            converted[i] = (char)((content[2 * i] << 8) | (content[2 * i + 1] & 0xff));
        }

        text = new String(converted);
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return text;
    }

    public int hashCode() {
        return getText().hashCode();
    }

    protected boolean asn1Equals(Element o) {
        if ( !(o instanceof BmpString)) {
            return false;
        }

        BmpString other = (BmpString)o;

        return getText().equals(other.getText());
    }

    void write(DerOutputStream out)
        throws IOException {
        char[] content = text.toCharArray();
        byte[] encoded = new byte[content.length * 2];

        for (int i = 0; i != content.length; i++) {
            encoded[2 * i] = (byte)(content[i] >> 8);
            encoded[2 * i + 1] = (byte)(content[i]);
        }

        // BMPString tag
        out.writeTaggedBytes(30, encoded);
    }

}
