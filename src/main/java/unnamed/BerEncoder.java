package unnamed;

import java.io.OutputStream;

/**
 * Output stream on which sequences and sets are written with indefinite length.
 */
public class BerEncoder extends DerOutputStream {

    public BerEncoder(OutputStream out) {
        super(out);
    }
}
