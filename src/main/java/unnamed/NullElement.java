/*
 * Models the ASN.1 NULL value. Every instance hashes to -1 and equals any other NullElement, which
 * keeps hashing and equality consistent. Subclasses supply the DER encoding.
 */
package unnamed;

import java.io.IOException;

public abstract class NullElement extends Asn1Object
{

    public int hashCode()
    {
        return -1;
    }

    boolean asn1Equals(Element obj)
    {
        if(!(obj instanceof NullElement))
            return false;
        else
            return true;
    }

    abstract void write(DerOutputStream derout) throws IOException;

    public String toString()
    {
        return "NULL";
    }
}
