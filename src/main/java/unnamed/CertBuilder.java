package unnamed;

import java.util.Enumeration;

public class CertBuilder extends AsnObject {
    private EncodedStream first;
    private EncodedStream second;

    /**
     * Needs exactly two integer elements. toAsn1 writes them back in the same order.
     */
    public CertBuilder(CompositeElement sequence) {
        if (sequence.getCount() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.getCount());
        }
        final Enumeration e = sequence.enumerateItems();
        first = OctetString2.getInstance(e.nextElement()).toPrimitive();
        second = OctetString2.getInstance(e.nextElement()).toPrimitive();
    }

    public EncodedStream getFirst() {
        return first;
    }

    public EncodedStream getSecond() {
        return second;
    }

    @Override
    public Element toAsn1() {
        final DerSequenceExt vector = new DerSequenceExt();
        vector.add(new OctetString2(getFirst()));
        vector.add(new OctetString2(getSecond()));
        return new DerSequence(vector);
    }

}
