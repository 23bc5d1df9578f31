package unnamed;

public class Pkcs7Padding implements BlockCipherPadding
{
    public void init(DigestRandom random)
    {
        // nothing to do.
    }

    /**
     * add the pad bytes to the passed in block, returning the
     * number of bytes added.
     */
    public int addPadding(byte[] in, int inOff)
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
    public int padCount(byte[] in) throws InvalidCipherTextException
    {
        // The count comes from the last byte. Zero, more than the block length, or any pad byte
        // that differs from the count is rejected.
        int count = in[in.length - 1] & 0xff;

        if ((count > in.length) || (count == 0))
        {
            throw new InvalidCipherTextException("pad block corrupted");
        }

        for (int i = 1; i <= count; i++)
        {
            if (in[in.length - i] != count)
            {
                throw new InvalidCipherTextException("pad block corrupted");
            }
        }

        return count;
    }
}
