/*
 * Joins the elements the parser yields into one continuous byte stream, opening each element's
 * stream only after the previous one runs out.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the contents of the octet strings the parser returns, one after the other.
 */
class ChainedInputStream extends InputStream {
    private DerParser parser;
    private InputStream current;

    ChainedInputStream(DerParser parser) {
        this.parser = parser;
    }

    public int read() throws IOException {
        while (true) {
            if (current == null) {
                // A null from the parser ends the whole stream with -1; anything else must be a
                // BodySource.
                Element next = parser.readObject();
                if (next == null) {
                    return -1;
                }
                current = ((BodySource) next).openStream();
            }
            int b = current.read();
            if (b >= 0) {
                return b;
            }
            // An exhausted stream is dropped and the loop reads from the next element, so an empty
            // body is skipped rather than ending the stream early.
            current = null;
        }
    }
}
