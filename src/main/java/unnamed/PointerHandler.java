package unnamed;

/**
 * Denotes an item can handle pointer movement events.
 *
 */
public interface PointerHandler {

	/**
	 * Implementations test and follow pointer positions given as x and y coordinates.
	 */
	public boolean hitTest(int x, int y);
	public void moveTo(int x, int y);

}
