/*
 * Declares conversion of an object to an ASN.1 element.
 */
package unnamed;

public interface Encodable
{
    public Element toAsn1Primitive();
}
