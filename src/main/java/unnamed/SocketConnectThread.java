package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * Opens the bank socket for SocketClient, then wakes the waiting client exactly once.
 */
public class SocketConnectThread extends Thread {

	private SocketClient client;

	public SocketConnectThread(SocketClient client) {
		this.client = client;
	}

	public void run() {
		try {
			SocketConnection connection = (SocketConnection) Connector
					.open("socket://" + AppConfig.socketHost + ":"
							+ AppConfig.socketPort);
			SocketClient.setConnection(client, connection);
			SocketClient.setReady(client, true);
		} catch (Exception e) {
		} finally {
			SocketClient.notifyLock(client);
		}
	}
}
