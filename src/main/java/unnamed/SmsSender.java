/*
 * Sends the stored payload as one text SMS to a fixed number, adding a port to the address when
 * one is set. The payload is decoded with the platform charset and trimmed before sending. A
 * failure while opening, building or sending surfaces as SendFailedException.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SmsSender {
    private String port = "0";
    private byte[] payload;

    public void send() {
        try {
            String address;
            // port starts as "0", so the plain address without a port is used unless the field
            // holds another non-empty value.
            if (port.equals("0") || port.length() == 0) {
                address = "sms://+15555550100";
            } else {
                address = new StringBuffer().append("sms://+15555550100:")
                        .append(port).toString();
            }
            MessageConnection connection = null;
            try {
                connection = (MessageConnection) Connector.open(address);
                TextMessage message = (TextMessage) connection.newMessage("text");
                message.setAddress(address);
                // A null payload makes new String throw, and the catch below turns that into
                // SendFailedException.
                message.setPayloadText(new String(getPayload()).trim());
                connection.send(message);
                connection.close();
                return;
            } catch (Exception ex) {
                // If Connector.open failed, connection is still null and close throws. The inner
                // catch then throws the same SendFailedException, so both paths end alike.
                try {
                    connection.close();
                    throw new SendFailedException();
                } catch (Exception ex1) {
                    throw new SendFailedException();
                }
            }
        } catch (Throwable thrown) {
            // This also catches the SendFailedException thrown above and passes it on unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] bytes) {
        payload = bytes;
    }

    // passes a checked failure on without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
