package unnamed;

/**
 * EncodedStream under the name the detail screen uses.
 */
public class RsaKey extends EncodedStream {

    public RsaKey(byte[] value) {
        super(value);
    }
}
