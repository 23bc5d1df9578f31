package unnamed;

import java.io.IOException;

/**
 * Base for encodable elements; subclasses must keep equals and hashCode consistent.
 */
public abstract class Element extends AsnObject
{

	public Element()
	{
		super();
	}

	public abstract int hashCode();

	public abstract boolean equals(Object arg0);

	abstract void write(DerOutputStream arg0) throws IOException;

	public Element toAsn1()
	{
		return this;
	}
}
