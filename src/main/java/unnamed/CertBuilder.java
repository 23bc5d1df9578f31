package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

public class CertBuilder extends AsnObject {
    private BigInteger modulus;
    private BigInteger publicExponent;

    /**
     * Needs exactly two integer elements. toAsn1 writes them back in the same order.
     */
    public CertBuilder(CompositeElement sequence) {
        if (sequence.getCount() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.getCount());
        }
        final Enumeration e = sequence.enumerateItems();
        modulus = OctetString2.getInstance(e.nextElement()).toPrimitive();
        publicExponent = OctetString2.getInstance(e.nextElement()).toPrimitive();
    }

    public BigInteger getFirst() {
        return modulus;
    }

    public BigInteger getSecond() {
        return publicExponent;
    }

    @Override
    public Element toAsn1() {
        final DerSequenceExt vector = new DerSequenceExt();
        vector.add(new OctetString2(getFirst()));
        vector.add(new OctetString2(getSecond()));
        return new DerSequence(vector);
    }

}
