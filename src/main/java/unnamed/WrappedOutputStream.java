/*
 * Passes bytes, flush and close to target. Both array writes route each byte through write(int),
 * so a subclass that overrides only write(int) sees every byte.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class WrappedOutputStream extends OutputStream {

    protected OutputStream target;

    protected WrappedOutputStream(OutputStream base) {
        target = base;
    }

    public void write(int b) throws IOException {
        target.write(b);
    }

    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    /**
     * Writes one byte at a time starting at off; len 0 writes nothing.
     */
    public void write(byte[] b, int off, int len) throws IOException {
        for (int i = 0; i < len; i++)
            write(b[off + i]);
    }

    public void flush() throws IOException {
        target.flush();
    }

    public void close() throws IOException {
        target.close();
    }

}
