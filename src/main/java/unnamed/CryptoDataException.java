package unnamed;

/**
 * Thrown when the data given to a cipher does not fit it.
 */
public class CryptoDataException extends RuntimeException {

    public CryptoDataException(String message) {
        super(message);
    }
}
