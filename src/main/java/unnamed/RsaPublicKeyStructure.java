/*
 * Parses and re-encodes an RSA public key as an ASN.1 sequence of two integers, modulus then
 * public exponent. The constructor reads the elements in order through DerInteger.getInstance, and
 * toAsn1 builds a new DerSequence from the stored values.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

public class RsaPublicKeyStructure extends Asn1Encodable {
    private BigInteger modulus;
    private BigInteger publicExponent;

    /**
     * Needs exactly two integer elements. toAsn1 writes them back in the same order.
     */
    public RsaPublicKeyStructure(Asn1Sequence sequence) {
        // Any other count, such as 3, is rejected before anything is read, so nextElement never
        // runs past the end.
        if (sequence.getCount() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.getCount());
        }
        final Enumeration e = sequence.enumerateItems();
        // The first element is taken as the modulus and the second as the exponent.
        modulus = DerInteger.getInstance(e.nextElement()).getValue();
        publicExponent = DerInteger.getInstance(e.nextElement()).getValue();
    }

    public BigInteger getModulus() {
        return modulus;
    }

    public BigInteger getPublicExponent() {
        return publicExponent;
    }

    @Override
    public Element toAsn1() {
        final Asn1EncodableVector vector = new Asn1EncodableVector();
        vector.add(new DerInteger(getModulus()));
        vector.add(new DerInteger(getPublicExponent()));
        return new DerSequence(vector);
    }

}
