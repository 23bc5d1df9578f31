/*
 * Checked exception for an empty result, with or without a message.
 */
package unnamed;

public class NoRecordsException extends Exception {

	public NoRecordsException() {
		super();
	}

	public NoRecordsException(String message) {
		super(message);
	}
	
}
