package unnamed;

/**
 * Action of a message alert: leaves the message screen the way its back command does.
 */
public class AlertBackAction implements Action {
	private final BackableScreen screen;

	public AlertBackAction(BackableScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.goBack();
	}
}
