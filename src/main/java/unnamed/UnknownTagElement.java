package unnamed;

import java.io.IOException;

public class UnknownTagElement extends Element
{
	private boolean constructed;
	private int tagNumber;
	private byte[] data;

	public UnknownTagElement(boolean constructed, int tagNumber, byte[] data)
	{
		super();
		this.constructed = constructed;
		this.tagNumber = tagNumber;
		this.data = data;
	}

	void write(DerOutputStream out) throws IOException
	{
		// 32 marks a constructed tag
		out.writeTaggedValue(constructed ? 32 : 0, tagNumber, data);
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof UnknownTagElement))
		{
			return false;
		}
		UnknownTagElement element = (UnknownTagElement) o;
		// Data is compared with ByteArrays.equalBytes, matching hashBytes in hashCode.
		return constructed == element.constructed && tagNumber == element.tagNumber && ByteArrays.equalBytes(data, element.data);
	}

	public int hashCode()
	{
		// A constructed element starts at -1, inverting every bit: constructed with tag number 5
		// gives -6 before data is mixed in.
		int hashCode = constructed ? -1 : 0;
		hashCode ^= tagNumber;
		hashCode ^= ByteArrays.hashBytes(data);
		return hashCode;
	}
}
