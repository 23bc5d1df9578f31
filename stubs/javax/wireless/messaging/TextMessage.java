/*
 * Stand-in for the WMA 1.1 API (JSR 120), which no registry serves: only the members this
 * project calls.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

    String getPayloadText();

    void setPayloadText(String data);
}
