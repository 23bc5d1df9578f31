package unnamed;

/**
 * Something a screen runs for a command when it has no command listener.
 */
public interface Action {
	void execute();
}
