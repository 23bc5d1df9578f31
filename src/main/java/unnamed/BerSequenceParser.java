/*
 * Reads all remaining elements from a DerParser into a BerSequence and rethrows any IOException as
 * IllegalStateException with the same message.
 */
package unnamed;

import java.io.IOException;

public class BerSequenceParser implements EncodableProvider {

    private DerParser source;

    BerSequenceParser(DerParser parser) {
        source = parser;
    }

    public Element getRecord() {
        try {
            return new BerSequence(source.readAll());
        } catch (IOException ex) {
            throw new IllegalStateException(ex.getMessage());
        }
    }
}
