package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An encoder interface.
 */
public interface Encoder
{
	/**
	 * Encode the bytes of the array and write them to the output stream.
	 * @param data the array containing the data to be encoded.
	 * @param off the offset within the array that the encoding is to start from.
	 * @param length the number of bytes to be encoded.
	 * @param out the stream to write the encoded bytes to.
	 * @return the size of the encoded data.
	 */
	public int encode(byte[] data, int off, int length, OutputStream out)
			throws IOException;

	/**
	 * Encode a String of data and write it to the output stream.
	 * @param data the string containing the data to be encoded.
	 * @param out the stream to write the encoded bytes to.
	 * @return the size of the encoded data.
	 */
	public int encode(String data, OutputStream out)
			throws IOException;
}
