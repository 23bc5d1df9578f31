package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The contents of one element as a stream.
 */
class ByteSource extends FilterInput {

    ByteSource(InputStream in) {
        super(in);
    }

    public int read() throws IOException {
        return wrapped.read();
    }

    byte[] toByteArray() throws IOException {
        return StreamUtil.readAll(this);
    }
}
