package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class Asn1OutputStream extends DerOutputStream {
    public Asn1OutputStream(OutputStream out) {
        super(out);
    }

    public void writeObject(Object obj) throws IOException {
        // null is written as an ASN.1 NULL. Element is tested before Encodable, so its own write
        // is used. Any other type throws IOException.
        if (obj == null)
            writeNull();
        else if (obj instanceof Element)
            ((Element) obj).write(this);
        else if (obj instanceof Encodable)
            ((Encodable) obj).toAsn1Primitive().write(this);
        else
            throw new IOException("object not ASN1Encodable");
    }
}
