package unnamed;

/**
 * Thrown when a list screen has nothing to show.
 */
public class NoAccountsException extends RuntimeException {

	public NoAccountsException() {
		super();
	}
}
