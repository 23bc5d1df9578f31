package unnamed;

import java.io.OutputStream;

/**
 * Output stream on which sequences and sets are written with indefinite length.
 */
public class BerOutputStream extends DerOutputStream {

    public BerOutputStream(OutputStream out) {
        super(out);
    }
}
