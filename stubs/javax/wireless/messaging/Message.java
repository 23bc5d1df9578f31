/*
 * Stand-in for the WMA 1.1 API (JSR 120), which no registry serves: only the members this
 * project calls. The phone (here MicroEmulator with the SMS device in stubs/) supplies the class.
 */
package javax.wireless.messaging;

import java.util.Date;

public interface Message {

    String getAddress();

    void setAddress(String address);

    Date getTimestamp();
}
