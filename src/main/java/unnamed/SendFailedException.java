package unnamed;

/**
 * An SMS could not be sent.
 */
public class SendFailedException extends Exception {
}
