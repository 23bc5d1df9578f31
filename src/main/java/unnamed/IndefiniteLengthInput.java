package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

class IndefiniteLengthInput extends FilterInput
{

	/**
	 * Two bytes are held back so the end-of-contents pair (00 00) is seen before either byte is
	 * returned.
	 */
	private int lookahead1, lookahead2;
	private boolean atEnd = false, checkEndMarker = true;

	IndefiniteLengthInput(InputStream in)
			throws IOException
	{
		super(in);
		lookahead1 = in.read();
		lookahead2 = in.read();
		// Fewer than two bytes available means the end has already been reached.
		atEnd = lookahead2 < 0; // hit end of stream before finding 2 EOC?
	}

	/**
	 * When false, the two zero end-of-contents octets are not looked for.
	 */
	void setCheckEndMarker(boolean check)
	{
		checkEndMarker = check;
	}

	// Return True once the end of the contents has been reached
	boolean isAtEnd()
	{
		if ((checkEndMarker) && (lookahead1 == 0) && (lookahead2 == 0))
		{
			atEnd = true;
			setWrappedCheckEndMarker(true);
		}
		return atEnd;
	}

	public int read(byte[] bs, int off, int len)
			throws IOException
	{
		// The bulk path is used only when end markers are not checked and len is at least 3. It
		// hands out the two held bytes first, then refills them.
		if(checkEndMarker || len < 3)
			return super.read(bs, off, len);

		if(atEnd)
			return -1;
		int numRead = wrapped.read(bs, off + 2, len - 2);
		if(numRead < 0)
			throw new EOFException();

		bs[off] = (byte) lookahead1;
		bs[off + 1] = (byte) lookahead2;
		lookahead1 = wrapped.read();
		lookahead2 = wrapped.read();
		if(lookahead2 < 0)
			throw new EOFException();

		return numRead + 2;
	}

	public int read() throws IOException
	{
		if(isAtEnd())
			return -1;

		int ch = wrapped.read();
		// If the stream ends before the marker, EOFException is thrown.
		if(ch < 0)
			throw new EOFException();

		int ret = lookahead1;
		lookahead1 = lookahead2;
		lookahead2 = ch;
		return ret;
	}

}
