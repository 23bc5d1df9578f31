package unnamed;

import java.math.BigInteger;

/**
 * BigInteger under the name the detail screen uses.
 */
public class RsaKey extends BigInteger {

    public RsaKey(byte[] value) {
        super(value);
    }
}
