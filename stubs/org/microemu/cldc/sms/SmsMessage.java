/*
 * Stand-in for a phone's text message (WMA TextMessage), handed out by the SMS device in
 * Connection.java: the address, the text and the time it arrived.
 */
package org.microemu.cldc.sms;

import java.util.Date;

import javax.wireless.messaging.TextMessage;

public class SmsMessage implements TextMessage {

    private String address;
    private String text;
    private Date timestamp;

    SmsMessage(String address, String text, Date timestamp) {
        this.address = address;
        this.text = text;
        this.timestamp = timestamp;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getPayloadText() {
        return text;
    }

    public void setPayloadText(String data) {
        text = data;
    }
}
