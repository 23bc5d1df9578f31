package unnamed;

/**
 * Checked exception with an optional message; both constructors only delegate.
 */
public class ValidationException extends Exception {

	public ValidationException() {
		super();
	}

	public ValidationException(String message) {
		super(message);
	}
	
}
