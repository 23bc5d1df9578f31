package unnamed;

/**
 * Told when a pointer release on a TabbedForm repeats the last tab and scroll position.
 */
public interface RepeatPositionListener {
	void onRepeat(int tabIndex, int scrollOffset);
}
