/*
 * Builds a DER SET from a list of elements, optionally sorted, and writes it by encoding every
 * element into a buffer and emitting that buffer under the constructed SET tag.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;

public class DerSet extends Asn1Set {

    public DerSet() {
    }

    /**
     * Elements are added in list order; sortElements then reorders them only when shouldSort is
     * true.
     */
    DerSet(
            ObjectList asn1Vector,
            boolean shouldSort) {
        for (int i = 0; i != asn1Vector.size(); i++) {
            addElement(asn1Vector.getItem(i));
        }

        if (shouldSort) {
            sortElements();
        }
    }


    void write(
            DerOutputStream derOut)
            throws IOException {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        DerOutputStream output = new DerOutputStream(bOut);

        for (Enumeration e = enumerate(); e.hasMoreElements();) {
            output.writeObject(e.nextElement());
        }

        output.close();

        // 0x31: constructed SET
        derOut.writeTaggedBytes(49,
                                                        bOut.toByteArray());
    }
}
