package unnamed;

import java.io.IOException;
import java.util.Enumeration;

public class BerSequence extends DerSequence
{
/**
 * create an empty sequence
 */
public BerSequence()
{
}

    /**
     * create a sequence containing a vector of objects.
     * @param items the vector of objects to be put in the sequence.
     */
public BerSequence(ObjectList items)
{
        super(items);
}

void write(DerOutputStream out) throws IOException
{
        //
        // For these two stream types the sequence is written with
        // indefinite length, ended by two zero octets.
        //
        if ((out instanceof Asn1OutputStream) || (out instanceof BerOutputStream))
        {
            // 48 (0x30) is the constructed SEQUENCE tag, and length octet 0x80 marks indefinite
            // length.
            out.write(48);
            out.write(0x80);
            Enumeration e = enumerateItems();

            while (e.hasMoreElements())
                out.writeObject(e.nextElement());

            // Two zero octets end the contents. Other streams fall back to the definite-length
            // encoding.
            out.write(0x00);
            out.write(0x00);
        }
        else
        {
               super.write(out);
        }
    }
}
