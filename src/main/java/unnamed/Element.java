/*
 * Abstract ASN.1 encodable whose subclasses supply equality, hashing and DER writing; its ASN.1
 * form is the object itself.
 */
package unnamed;

import java.io.IOException;

public abstract class Element extends Asn1Encodable
{

	public Element()
	{
		super();
	}

	public abstract int hashCode();

	public abstract boolean equals(Object o);

	abstract void write(DerOutputStream out) throws IOException;

	public Element toAsn1()
	{
		return this;
	}
}
