package unnamed;

public class Pkcs7Padding implements ByteSink
{
    public void setSink(DigestRandom random)
    {
        // nothing to do.
    }

    /**
     * add the pad bytes to the passed in block, returning the
     * number of bytes added.
     */
    public int readBlock(byte[] in, int inOff)
    {
        // Each pad byte holds the pad count. For example, a 16-byte block with inOff 10 gets six
        // bytes of 6.
        byte code = (byte)(in.length - inOff);

        while (inOff < in.length)
        {
        	in[inOff] = code;
            inOff++;
        }

        return code;
    }

    /**
     * return the number of pad bytes present in the block.
     */
    public int writeBytes(byte[] in) throws ExtendedField
    {
        // The count comes from the last byte. Zero, more than the block length, or any pad byte
        // that differs from the count is rejected.
        int count = in[in.length - 1] & 0xff;

        if ((count > in.length) || (count == 0))
        {
            throw new ExtendedField("pad block corrupted");
        }

        for (int i = 1; i <= count; i++)
        {
            if (in[in.length - i] != count)
            {
                throw new ExtendedField("pad block corrupted");
            }
        }

        return count;
    }
}
