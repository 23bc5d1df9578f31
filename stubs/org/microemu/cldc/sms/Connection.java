/*
 * Stand-in for a phone's SMS stack under MicroEmulator, which has none: Connector.open("sms://...")
 * loads this class (org.microemu.cldc.<scheme>.Connection) and calls openConnection. It must sit
 * on the system class path, beside the WMA interfaces of stubs/javax/wireless/messaging.
 *
 * The network is the stand-in bank (stubs/bank), reached over a line link on this machine
 * (port: system property mbanking.smsbridge, default 7071):
 *   client URL sms://+number[:port]  send() writes "MO <address> <text>" and closes the link;
 *   server URL sms://:port           keeps a link open with "LISTEN <port>" and reads
 *                                    "MT <sender> <text>" lines, queued as messages.
 * The listener is notified again every 200 ms while messages wait, as an app may read only one
 * message per notification.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection, Runnable {

    private String address;
    private String port;
    private final Vector queue = new Vector();
    private MessageListener listener;
    private Socket link;
    private volatile boolean closed;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
            throws IOException {
        address = name;
        String rest = name.substring(name.indexOf("//") + 2);
        if (rest.startsWith(":")) {
            port = rest.substring(1);
            new Thread(this, "sms device :" + port).start();
        }
        return this;
    }

    public Message newMessage(String type) {
        if (!"text".equals(type)) {
            throw new IllegalArgumentException("only text messages: " + type);
        }
        return new SmsMessage(address, "", null);
    }

    public void send(Message msg) throws IOException {
        Socket s = new Socket(InetAddress.getLoopbackAddress(), bridgePort());
        try {
            String line = "MO " + msg.getAddress() + " " + ((TextMessage) msg).getPayloadText() + "\n";
            OutputStream out = s.getOutputStream();
            out.write(line.getBytes("UTF-8"));
            out.flush();
        } finally {
            s.close();
        }
    }

    public Message receive() throws IOException {
        synchronized (queue) {
            while (queue.isEmpty()) {
                if (closed || port == null) {
                    throw new IOException("connection closed");
                }
                try {
                    queue.wait();
                } catch (InterruptedException e) {
                    throw new IOException("interrupted");
                }
            }
            Message m = (Message) queue.elementAt(0);
            queue.removeElementAt(0);
            return m;
        }
    }

    public void setMessageListener(MessageListener l) throws IOException {
        listener = l;
    }

    public void close() throws IOException {
        closed = true;
        Socket s = link;
        if (s != null) {
            s.close();
        }
        synchronized (queue) {
            queue.notifyAll();
        }
    }

    /** Server side: keeps the link to the bank open (again after a second when it drops). */
    public void run() {
        while (!closed) {
            try {
                link = new Socket(InetAddress.getLoopbackAddress(), bridgePort());
                link.setSoTimeout(200);
                OutputStream out = link.getOutputStream();
                out.write(("LISTEN " + port + "\n").getBytes("UTF-8"));
                out.flush();
                InputStream in = link.getInputStream();
                StringBuffer line = new StringBuffer();
                while (!closed) {
                    try {
                        int c = in.read();
                        if (c == -1) {
                            break;
                        } else if (c == '\n') {
                            arrived(line.toString().trim());
                            line.setLength(0);
                            notifyListener();
                        } else {
                            line.append((char) c);
                        }
                    } catch (SocketTimeoutException e) {
                        notifyListener();
                    }
                }
            } catch (IOException e) {
                // the bank is not up (yet): try again
            } finally {
                try {
                    if (link != null) {
                        link.close();
                    }
                } catch (IOException e) {
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void arrived(String line) {
        if (!line.startsWith("MT ")) {
            return;
        }
        String rest = line.substring(3);
        int sp = rest.indexOf(' ');
        String from = sp < 0 ? rest : rest.substring(0, sp);
        String text = sp < 0 ? "" : rest.substring(sp + 1);
        synchronized (queue) {
            queue.addElement(new SmsMessage("sms://" + from, text, new Date()));
            queue.notifyAll();
        }
    }

    private void notifyListener() {
        MessageListener l = listener;
        if (l != null && !queue.isEmpty()) {
            l.notifyIncomingMessage(this);
        }
    }

    private static int bridgePort() {
        return Integer.parseInt(System.getProperty("mbanking.smsbridge", "7071"));
    }
}
