/*
 * Body source over a DerParser: openStream wraps the parser in a ChainedInputStream. getRecord
 * reads that stream fully into a DER octet string and turns an IOException into an
 * IllegalStateException that carries its message.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class StreamRecordSource implements BodySource {
    private DerParser source;

    StreamRecordSource(DerParser parser) {
        source = parser;
    }

    public InputStream openStream() {
        return new ChainedInputStream(source);
    }

    public Element getRecord() {
        try {
            return new DerOctetString(StreamUtil.readAll(openStream()));
        } catch (IOException ex) {
            throw new IllegalStateException(
                    new StringBuffer().append("IOException converting stream to byte array: ").append(ex.getMessage()).toString());
        }
    }
}
