/*
 * Collects everything an input stream yields into a byte array, leaving the stream open.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    /**
     * Reads the stream to its end.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int b;
        // read() gives -1 only at end of stream, and copying goes one byte per call.
        while ((b = in.read()) >= 0) {
            out.write(b);
        }
        return out.toByteArray();
    }
}
