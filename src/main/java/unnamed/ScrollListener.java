package unnamed;

/**
 * Told when a Grid scrolls to another row offset.
 */
public interface ScrollListener {
	void onScroll(int offset);
}
