package unnamed;

import java.io.InputStream;

/**
 * Gives the contents of an octet string as a stream.
 */
public interface BodySource {
    public InputStream openStream();
}
