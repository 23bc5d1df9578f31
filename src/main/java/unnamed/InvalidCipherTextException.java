package unnamed;

/**
 * Adds no behaviour and is only a distinct NoRecordsException type.
 */
public class InvalidCipherTextException extends NoRecordsException {

    public InvalidCipherTextException() {
     super();
    }

    public InvalidCipherTextException(String message) {
     super(message);
    }
}
