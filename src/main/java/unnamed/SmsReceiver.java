package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.io.Connector;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import mobile.banking.MBanking;

/**
 * Receives SMS on the given port. Only one worker thread handles messages at a time; each run
 * receives one message, and each notification gets a run.
 */
public class SmsReceiver implements Runnable, MessageListener {
	Thread worker;
	boolean handled;
	String port;
	MessageConnection connection = null;
	Message message;
	String sender;
	int pending;

	public SmsReceiver(String port) {
		this.port = port;
		String url = "sms://:" + port;
		if (connection == null)
			try {
				connection = (MessageConnection) Connector.open(url);
				connection.setMessageListener(this);
			} catch (IOException e) {

			}
	}

	public synchronized void notifyIncomingMessage(MessageConnection conn) {
		// A notification that arrives while a worker is still set starts no new thread; it is
		// counted, and the worker's end starts the run for it.
		pending++;
		if (worker == null) {
			handled = false;
			connection = conn;
			worker = new Thread(this);
			worker.start();
		}
	}

	public void run() {
		try {
			message = connection.receive();
			if (message != null) {
				sender = message.getAddress();
				Date date = message.getTimestamp();
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				// Month is zero-based, so 1 is added. No field is zero-padded.
				String dateStr = calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/"
						+ calendar.get(Calendar.YEAR);
				String timeStr = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":"
						+ calendar.get(Calendar.SECOND);
				String payload = "";
				if (message instanceof TextMessage) {
					try {
						payload = ((TextMessage) message).getPayloadText();
					} catch (RuntimeException e) {
					}
				} else {
					byte payloadByte[] = ((BinaryMessage) message)
							.getPayloadData();
					payload = new String(payloadByte);
				}
				ResponseHandler.repliesHandled = 0;
				MBanking
						.getSocketClient()
						.dispatch(
								message.getAddress(),
								dateStr + "," + timeStr + "," + payload);
			}
		} catch (IOException ioe) {
		} finally {
			// Cleared only after handling, also after a null message or a runtime error, so the
			// next notification can start a thread.
			finished();
		}
	}

	private synchronized void finished() {
		worker = --pending > 0 ? new Thread(this) : null;
		if (worker != null)
			worker.start();
	}
}
