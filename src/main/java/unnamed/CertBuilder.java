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
        first = IntegerElement.fromObject(e.nextElement()).getKey();
        second = IntegerElement.fromObject(e.nextElement()).getKey();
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
        vector.add(new IntegerElement(getFirst()));
        vector.add(new IntegerElement(getSecond()));
        return new DerSequence(vector);
    }

}
