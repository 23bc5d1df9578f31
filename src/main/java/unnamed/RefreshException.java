package unnamed;

/**
 * Thrown when a list screen has nothing to show.
 */
public class RefreshException extends RuntimeException {

	public RefreshException() {
		super();
	}
}
