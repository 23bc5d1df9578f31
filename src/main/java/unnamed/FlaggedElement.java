package unnamed;

import java.io.IOException;

public class FlaggedElement extends Element
{
	private boolean flag;
	private int number;
	private byte[] data;

	public FlaggedElement(boolean flag, int number, byte[] data)
	{
		super();
		this.flag = flag;
		this.number = number;
		this.data = data;
	}

	void write(DerOutputStream out) throws IOException
	{
		// 32 marks a constructed tag
		out.writeTaggedValue(flag ? 32 : 0, number, data);
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof FlaggedElement))
		{
			return false;
		}
		FlaggedElement element = (FlaggedElement) o;
		// Data is compared with ByteArrays.equalBytes, matching hashBytes in hashCode.
		return flag == element.flag && number == element.number && ByteArrays.equalBytes(data, element.data);
	}

	public int hashCode()
	{
		// A set flag starts at -1, inverting every bit: flag true with number 5 gives -6 before
		// data is mixed in.
		int hashCode = flag ? -1 : 0;
		hashCode ^= number;
		hashCode ^= ByteArrays.hashBytes(data);
		return hashCode;
	}
}
