package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

public abstract class ReplyDispatcher {

	public static Vector pendingQueue = new Vector();

	public synchronized void dispatch(String sender, String message) {
		try {

			IncomingReplyTask task = new IncomingReplyTask(sender, message);
			// A task runs at once unless the sender is "HamrahAvalBill" and the session is not
			// locked. Such tasks are queued instead.
			if (AppState.sessionLocked || !sender.equals("HamrahAvalBill")) {
				new Thread(task).start();
			} else {

				// Only the first queued task shows a notice and is marked acknowledged.
				if (pendingQueue.size() == 0) {
					if (sender.equals("HamrahAvalBill")) {
						MBanking.getNavigator().showMessage(
								StringTable.getString(27),
								StringTable.getString(17));
						task.setAcknowledged(true);
					} else
						MBanking.getNavigator().showMessage(
								StringTable.getString(18),
								StringTable.getString(17));

				}
				pendingQueue.addElement(task);
			}
		} catch (Exception e) {
		}
	}

}
