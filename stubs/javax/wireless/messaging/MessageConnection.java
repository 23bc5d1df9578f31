/*
 * Stand-in for the WMA 1.1 API (JSR 120), which no registry serves: only the members this
 * project calls. Connector.open("sms://...") hands out the implementation.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

    Message newMessage(String type);

    void send(Message msg) throws IOException;

    Message receive() throws IOException;

    void setMessageListener(MessageListener listener) throws IOException;
}
