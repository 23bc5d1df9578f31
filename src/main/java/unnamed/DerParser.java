package unnamed;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads definite-length DER elements into the app's element classes.
 */
public class DerParser {
    private InputStream in;

    public DerParser(InputStream in) {
        this.in = in;
    }

    public DerParser(byte[] data) {
        this(new ByteArrayInputStream(data));
    }

    /**
     * The flag asks for lazy reading of nested elements; they are always read at once here.
     */
    public DerParser(byte[] data, boolean lazy) {
        this(data);
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException("EOF found inside tag value.");
        }
        return b;
    }

    /**
     * Lengths below 128 are one byte; 0x80 plus n is followed by n big-endian length bytes.
     */
    private int readLength() throws IOException {
        int length = readByte();
        if (length == 0x80) {
            throw new IOException("indefinite length not supported");
        }
        if (length > 127) {
            int size = length & 0x7f;
            length = 0;
            for (int i = 0; i < size; i++) {
                length = (length << 8) + readByte();
            }
        }
        return length;
    }

    /**
     * Returns the next element, or null at the end of the input.
     */
    public Element readObject() throws IOException {
        int tag = in.read();
        if (tag < 0) {
            return null;
        }
        int tagNo = tag & 0x1f;
        if (tagNo == 0x1f) {
            tagNo = 0;
            int b;
            do {
                b = readByte();
                tagNo = (tagNo << 7) | (b & 0x7f);
            } while ((b & 0x80) != 0);
        }
        byte[] content = new byte[readLength()];
        for (int off = 0; off < content.length;) {
            int n = in.read(content, off, content.length - off);
            if (n < 0) {
                throw new EOFException("EOF found inside contents.");
            }
            off += n;
        }
        boolean constructed = (tag & 0x20) != 0;
        if ((tag & 0xc0) == 0x40) {
            return new ApplicationTaggedElement(constructed, tagNo, content);
        }
        if ((tag & 0xc0) != 0) {
            throw new IOException("unsupported tag: " + tag);
        }
        switch (tagNo) {
        case 16:
            return DerFactory.createSequence(new DerParser(content).readAll());
        case 17:
            return DerFactory.createSet(new DerParser(content).readAll(), false);
        case 2:
            return new DerInteger(content);
        case 3:
            return BitString.getInstance(new DerOctetString(content));
        case 4:
            return new DerOctetString(content);
        case 6:
            return new ObjectIdentifier(content);
        case 12:
            return new Utf8String(content);
        case 23:
            return new UtcTime(content);
        case 30:
            return new BmpString(content);
        default:
            // NULL (5) and any other universal type keep their tag and contents as they are.
            return new UnknownTagElement(constructed, tagNo, content);
        }
    }

    /**
     * Reads the remaining elements.
     */
    public Asn1EncodableVector readAll() throws IOException {
        Asn1EncodableVector items = new Asn1EncodableVector();
        Element e;
        while ((e = readObject()) != null) {
            items.add(e);
        }
        return items;
    }
}
