/*
 * A checked throwable that carries only a message and extends Throwable directly.
 */
package unnamed;

public class AppException extends Throwable {

	public AppException(String message) {
		super(message);
	}

}
