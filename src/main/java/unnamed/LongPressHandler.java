package unnamed;

/**
 * Entry attached to a list that is opened by a long press on the list.
 */
public interface LongPressHandler {
	void openSecondaryScreen();
}
