package unnamed;

/**
 * Base of the ASN.1 elements that compare by content: equals is asn1Equals on the other's
 * element form.
 */
public abstract class Asn1Object extends Element {

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return (o instanceof Encodable) && asn1Equals(((Encodable) o).toAsn1Primitive());
    }

    abstract boolean asn1Equals(Element other);
}
