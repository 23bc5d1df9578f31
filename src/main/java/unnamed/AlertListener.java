package unnamed;

/**
 * Action of a message alert: leaves the message screen the way its back command does.
 */
public class AlertListener implements Action {
	private final BackableScreen screen;

	public AlertListener(BackableScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.goBack();
	}
}
