/*
 * Lets a ByteSource be read either as an InputStream or in one piece as a DER octet string.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Exposes a live ByteSource as a BodySource.
 */
public class StreamBody implements BodySource {

    private ByteSource stream;

    StreamBody(ByteSource source) {
        this.stream = source;
    }

    public InputStream openStream() {
        return stream;
    }

    public Element readBody() {
        try {
            return new DerOctetString(stream.toByteArray());
        }
        catch (IOException e) {
            // Turns the checked IOException into an unchecked exception.
            throw new IllegalStateException("IOException converting stream to byte array: " + e.getMessage());
        }
    }

}
