/*
 * Stand-in for the bank's servers, for runs on this machine: it listens on the loopback address
 * only and answers with the teller of Teller.java, seeded from the data file.
 *
 *   java -cp target/classes bank.Bank stubs/bank.txt
 *
 * Socket side (port: system property mbanking.port, default 7070), per line:
 *   "Req" -> (200 ms) "ack" -> one body line -> (500 ms) "resSz1" and the reply line.
 * SMS side (port: mbanking.smsbridge, default 7071), the SMS device of
 * stubs/org/microemu/cldc/sms: "MO <to> <text>" is a text from the app; the reply goes as
 * "MT +15555550100 <text>" to the device listening with "LISTEN <port>" on the app's reply port
 * (mbanking.smsport, default 5000), and waits there until one does.
 *
 * A body or text is hex: 4-byte header (kind, version, record id) and one raw RSA block. The reply
 * is hex too: 4-byte header (reply type, version, the same record id) and the reply text,
 * DESede/ECB/PKCS5 under the request's session key (16 bytes as K1|K2|K1). A resend (negative
 * header) of a record seen before gets the last reply of that record's exchange (Teller.exchange:
 * an inquiry and its confirm are one), whatever kind of it the resend names.
 */
package bank;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Bank {

    static final String NUMBER = "+15555550100";

    static Teller teller;
    static final Hashtable sent = new Hashtable();
    static final Hashtable devices = new Hashtable();
    static final Hashtable waiting = new Hashtable();
    static String smsPort;

    public static void main(String[] args) throws Exception {
        teller = new Teller(args.length > 0 ? args[0] : "stubs/bank.txt");
        smsPort = System.getProperty("mbanking.smsport", "5000");
        InetAddress here = InetAddress.getLoopbackAddress();
        final ServerSocket sockets = new ServerSocket(Integer.getInteger("mbanking.port", 7070).intValue(), 50, here);
        final ServerSocket sms = new ServerSocket(Integer.getInteger("mbanking.smsbridge", 7071).intValue(), 50, here);
        System.out.println("bank: socket " + sockets.getLocalSocketAddress() + ", SMS link "
                + sms.getLocalSocketAddress() + ", replies to SMS port " + smsPort);
        new Thread(new Runnable() {
            public void run() {
                accept(sms, false);
            }
        }).start();
        accept(sockets, true);
    }

    static void accept(ServerSocket server, final boolean socketSide) {
        while (true) {
            try {
                final Socket s = server.accept();
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            if (socketSide) {
                                serveSocket(s);
                            } else {
                                serveSms(s);
                            }
                        } catch (Exception e) {
                            System.out.println("bank: " + e);
                        } finally {
                            try {
                                s.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }).start();
            } catch (IOException e) {
                System.out.println("bank: " + e);
            }
        }
    }

    static void serveSocket(Socket s) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
        OutputStream out = s.getOutputStream();
        String line;
        while ((line = in.readLine()) != null) {
            if (!line.trim().equals("Req")) {
                continue;
            }
            // the app waits for the ack only after it has written "Req"; an early ack is lost
            Thread.sleep(200);
            write(out, "ack");
            String body = in.readLine();
            if (body == null) {
                return;
            }
            String reply = handle(body.trim());
            if (reply != null) {
                // as over a network, the reply comes after the app's send has returned and it has
                // shown its next screen; a reply before that would be covered by it
                Thread.sleep(500);
                write(out, "resSz1");
                write(out, reply);
            }
        }
    }

    static void serveSms(Socket s) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
        String line = in.readLine();
        if (line == null) {
            return;
        }
        if (line.startsWith("MO ")) {
            String text = line.substring(line.indexOf(' ', 3) + 1).trim();
            String reply = handle(text);
            if (reply != null) {
                Thread.sleep(500);
                deliver(smsPort, "MT " + NUMBER + " " + reply);
            }
        } else if (line.startsWith("LISTEN ")) {
            String port = line.substring(7).trim();
            OutputStream out = s.getOutputStream();
            synchronized (devices) {
                devices.put(port, out);
                Vector queued = (Vector) waiting.remove(port);
                for (int i = 0; queued != null && i < queued.size(); i++) {
                    write(out, (String) queued.elementAt(i));
                }
            }
            while (in.readLine() != null) {
            }
            synchronized (devices) {
                if (devices.get(port) == out) {
                    devices.remove(port);
                }
            }
        }
    }

    static void deliver(String port, String line) {
        synchronized (devices) {
            OutputStream out = (OutputStream) devices.get(port);
            try {
                if (out != null) {
                    write(out, line);
                    return;
                }
            } catch (IOException e) {
                devices.remove(port);
            }
            Vector queued = (Vector) waiting.get(port);
            if (queued == null) {
                waiting.put(port, queued = new Vector());
            }
            queued.addElement(line);
        }
    }

    /** One request body in hex to one reply in hex, or null when there is nothing to answer. */
    static synchronized String handle(String body) {
        try {
            byte[] data = Teller.hex(body);
            long u = ((data[0] & 0xffL) << 24) | ((data[1] & 0xff) << 16) | ((data[2] & 0xff) << 8) | (data[3] & 0xff);
            // the app writes a resend as the negated header; kind 32 alone sets the sign bit
            boolean resend = u >= 0x81000000L;
            long header = resend ? 0x100000000L - u : u;
            int kind = (int) (header >>> 26);
            int version = (int) (header >>> 20) & 15;
            int id = (int) header & 0xFFFFF;
            String exchange = Teller.exchange(kind) + "/" + id;
            String kept = (String) sent.get(exchange);
            if (resend && kept != null) {
                System.out.println("bank: kind " + kind + " id " + id + " resent");
                return kept;
            }
            byte[] block = new byte[data.length - 4];
            System.arraycopy(data, 4, block, 0, block.length);
            byte[] m = new BigInteger(1, block).modPow(teller.exponent, teller.modulus).toByteArray();
            int skip = 0;
            while (skip < m.length && m[skip] == 0) {
                skip++;
            }
            String text = new String(m, skip, m.length - skip, "UTF-8");
            Teller.Reply r = teller.answer(kind, text);
            if (r == null) {
                System.out.println("bank: kind " + kind + " id " + id + ": no session key in " + text);
                return null;
            }
            System.out.println("bank: kind " + kind + " id " + id + " " + text + "\n   -> type " + r.type + " " + r.text);
            byte[] plain = r.text.getBytes("UTF-8");
            byte[] out = r.type == 3 ? plain : encrypt(r.key, plain);
            int h = ((2 * r.type + 1) << 24) | (version << 20) | id;
            byte[] reply = new byte[out.length + 4];
            reply[0] = (byte) (h >>> 24);
            reply[1] = (byte) (h >>> 16);
            reply[2] = (byte) (h >>> 8);
            reply[3] = (byte) h;
            System.arraycopy(out, 0, reply, 4, out.length);
            String line = hex(reply);
            sent.put(exchange, line);
            return line;
        } catch (Exception e) {
            System.out.println("bank: cannot read " + body + ": " + e);
            return null;
        }
    }

    static byte[] encrypt(byte[] key, byte[] plain) throws Exception {
        byte[] k = new byte[24];
        System.arraycopy(key, 0, k, 0, key.length == 24 ? 24 : 16);
        if (key.length != 24) {
            System.arraycopy(key, 0, k, 16, 8);
        }
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
        return c.doFinal(plain);
    }

    static String hex(byte[] b) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            s.append(Character.forDigit((b[i] >> 4) & 15, 16)).append(Character.forDigit(b[i] & 15, 16));
        }
        return s.toString();
    }

    static void write(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes("ISO-8859-1"));
        out.flush();
    }
}
