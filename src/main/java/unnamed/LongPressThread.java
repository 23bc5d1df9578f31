package unnamed;

/**
 * Started on a pointer press in a ChoiceGroup with a context entry: if the pointer is still down
 * after the long-press delay, the entry is opened and the tap that follows is not fired.
 */
public class LongPressThread extends Thread {
	private static final long DELAY = 800;
	private final ChoiceGroup group;

	public LongPressThread(ChoiceGroup group) {
		this.group = group;
	}

	public void run() {
		long pressed = group.pressStartTime;
		try {
			Thread.sleep(DELAY);
		} catch (InterruptedException e) {
			return;
		}
		// A release since the press sets lastReleaseTime after pressStartTime; a new press changes
		// pressStartTime. Either cancels the long press.
		if (group.pressStartTime != pressed || group.lastReleaseTime >= pressed || group.longPressFired) {
			return;
		}
		group.longPressFired = true;
		group.longPressCount++;
		if (group.contextMenu != null) {
			group.contextMenu.openSecondaryScreen();
		}
	}
}
