package unnamed;

/**
 * Told when the selected row of a Grid is selected again.
 */
public interface SelectionListener {
	void onReselect();
}
