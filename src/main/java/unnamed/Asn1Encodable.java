package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base of everything that has an ASN.1 form.
 */
public abstract class Asn1Encodable implements Encodable {

    public abstract Element toAsn1();

    public Element toAsn1Primitive() {
        return toAsn1();
    }

    /**
     * The DER encoding of toAsn1().
     */
    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        new DerOutputStream(bOut).writeObject(this);
        return bOut.toByteArray();
    }
}
