/*
 * Sends requests over a socket using a line protocol. Each send reconnects and writes "Req". It
 * then waits up to 30 seconds on the shared lock for a reply, and writes the encoded body once one
 * arrives. A background reader thread parses incoming lines: "ack" wakes the waiting sender, and
 * "resSz<n>" resets the reply counters and stores n. Any other line also wakes the sender and is
 * dispatched with a "1,1," prefix. The connection is opened on a SocketConnectThread; the static
 * helpers set the connection and ready flag and wake the thread waiting in connect.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.SocketConnection;

public class SocketClient extends ReplyDispatcher implements Runnable {

	private SocketConnection connection;
	private OutputStream output;
	private InputStream input;
	private boolean ackReceived = false;

	private boolean ready;

	StringBuffer line;
	private Object lock = new Object();

	public SocketClient() throws ClassNotFoundException {
		// Fails with ClassNotFoundException where the platform lacks SocketConnection, so no
		// client is created.
		Class.forName("javax.microedition.io.SocketConnection");
	}

	private void connect() {
		try {
			this.ready = false;
			// Closes any previous connection; all errors are ignored, including the
			// NullPointerException on the first call when the fields are still null.
			try {
				connection.close();
				output.close();
				input.close();
			} catch (Exception e) {
			}
			ackReceived = false;
			synchronized (this.lock) {
				// Started while the lock is held, so its notify cannot come before the wait.
				new SocketConnectThread(this).start();
				// Waits up to 30000 ms for the connect thread; if the ready flag is not set by
				// then, connect fails.
				this.lock.wait(30000L);
				if (!this.ready) {
					if (connection != null)
						connection.close();
					throw new Exception();
				}
				this.output = connection.openOutputStream();
				this.input = connection.openInputStream();
				startReader();
			}
		} catch (Throwable typedException) {
			// Passes the throwable on unchanged, whether it is checked or not.
			throw rethrow(typedException);
		}
	}

	private void startReader() {
		new Thread(this).start();
	}

	/**
	 * Every failure reaches callers as an AppException whose message is the inner exception's
	 * toString, so "timeout" and "interrupt" appear inside that text.
	 */
	public void send(SecureMessage request) throws AppException {

		try {
			connect();

			int i = 0;
			while (i < 1) {
				writeBytes("Req".getBytes());
				try {
					synchronized (this.lock) {
						this.lock.wait(30000L);
						if (ackReceived) {
							writeBytes(Codec.encode(request
									.getBody()));
							break;
						} else if (i == 0) {
							closeStreams();
							throw new AppException("timeout");
						}
						i++;
					}
				} catch (InterruptedException interruptedException) {
					throw new AppException("interrupt");
				}
			}
		} catch (Exception e) {
			throw new AppException(e.toString());
		}
	}

	private void writeBytes(byte[] bytes) throws IOException {
		this.output.write(bytes);
		// Each message ends with CRLF.
		this.output.write("\r\n".getBytes());
		this.output.flush();
	}

	private void closeStreams() {
		try {
			connection.close();
			output.close();
			input.close();
		} catch (IOException ioException) {
		}
	}

	public void run() {

		try {

			while (true) {
				line = new StringBuffer();
				int ch;

				// Reads up to '\n'; a trailing '\r' stays in the buffer and is removed by trim.
				while ((ch = input.read()) != '\n' && ch != -1) {
					line.append((char) ch);
				}
				if (ch == -1)
					throw new Exception("internet connection terminated!");

				if (line.toString().trim().equals("ack")) {
					this.ackReceived = true;
					signalAck();
				} else if (line.toString().trim().startsWith("resSz")) {
					ResponseHandler.repliesHandled = 0;
					// substring(5) skips "resSz", so "resSz3" stores 3; text that is not a number
					// throws and ends the reader.
					IncomingReplyTask.expectedReplies = Integer.parseInt(line.toString()
							.trim().substring(5));

				} else {
					this.ackReceived = true;
					signalAck();
					// For example, the line "hello" is dispatched as "1,1,hello" with an empty
					// first argument.
					dispatch(
							"",
							new StringBuffer().append("1,1,")
									.append(line.toString()).toString());
				}
			}
		} catch (Exception exception) {

			// Any failure ends the reader thread quietly; the next send reconnects and starts a
			// new one.
			return;
		}
	}

	private void signalAck() {
		synchronized (this.lock) {
			this.lock.notify();
		}
	}

	static SocketConnection setConnection(SocketClient client, SocketConnection connection) {
		client.connection = connection;
		return connection;
	}

	static boolean setReady(SocketClient client, boolean ready) {
		client.ready = ready;
		return ready;
	}

	static void notifyLock(SocketClient client) {
		client.signalAck();
	}

	/**
	 * The cast to T is erased, so the throwable is thrown as is without being declared; the return
	 * type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
