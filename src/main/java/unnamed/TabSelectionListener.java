package unnamed;

/**
 * Denotes an item can handle pointer movement events.
 *
 */
public interface TabSelectionListener {

	/**
	 * Implementations test and follow pointer positions given as x and y coordinates.
	 */
	public boolean canSelect(int x, int y);
	public void onSelectionChanged(int x, int y);

}
