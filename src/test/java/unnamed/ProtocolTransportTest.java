/*
 * Exercises the two ways requests leave the app, each against a local endpoint on a free port. A
 * server thread plays the bank's side of SocketClient's exchange, and a closed port shows
 * SocketClient failing with AppException. A proxied MessageConnection drives SmsReceiver's
 * notifications, and a bridge socket catches the "MO " line that SmsClient writes.
 * AppConfig.socketPort and the mbanking.smsbridge property are set before each send so the client
 * reaches the test's port.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.wireless.messaging.MessageConnection;

import org.junit.Test;

/** Both transports against a bank on this machine: the socket framing and an SMS sent. */
public class ProtocolTransportTest {

  @Test
  public void socketSendsReqThenTheBodyAfterAckAndReadsResSz() throws Throwable {
    // Port 0 lets the system pick a free port, read back with getLocalPort.
    final ServerSocket bank = new ServerSocket(0);
    // Filled by the server thread; they are read only after join, so the writes are visible.
    final String[] lines = new String[2];
    Thread server = new Thread() {
      public void run() {
        try {
          Socket s = bank.accept();
          BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "US-ASCII"));
          OutputStream out = s.getOutputStream();
          lines[0] = in.readLine();
          // The ack comes only after a pause, and the body line is read only after the ack is
          // written.
          Thread.sleep(200);
          out.write("ack\r\n".getBytes());
          out.flush();
          lines[1] = in.readLine();
          // The client should read the digits after "resSz" as the number of replies, here 2.
          out.write("resSz2\r\n".getBytes());
          out.flush();
          Thread.sleep(1000);
          s.close();
        } catch (Exception e) {
        }
      }
    };
    server.start();
    AppConfig.socketPort = bank.getLocalPort();
    LoginRequest login = new LoginRequest();
    login.setSequence(4);

    new SocketClient().send(login);
    // The 5-second limit keeps a stuck exchange from hanging the test; the assertions then fail
    // instead.
    server.join(5000);
    bank.close();

    assertEquals("Req", lines[0]);
    // The body travels as one text line: the Codec encoding of the request body.
    assertEquals(new String(Codec.encode(login.getBody())), lines[1]);
    assertEquals(2, IncomingReplyTask.expectedReplies);
  }

  @Test
  public void socketFailsWithAppExceptionWhenTheBankIsDown() throws Exception {
    ServerSocket closed = new ServerSocket(0);
    AppConfig.socketPort = closed.getLocalPort();
    // Closing the socket right after taking its port leaves a port where nothing listens at send
    // time.
    closed.close();
    try {
      new SocketClient().send(new LoginRequest());
      fail();
    } catch (AppException expected) {
      assertNotNull(expected.getMessage());
    }
  }

  @Test
  public void smsReceiverReceivesForEveryNotification() throws Exception {
    // Counts receive calls; it is an array so the proxy's lambda can change it.
    final int[] received = new int[1];
    final CountDownLatch third = new CountDownLatch(1);
    // a device that has no message (null) for each receive; the second waits for the third notice
    MessageConnection sms = (MessageConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { MessageConnection.class }, (proxy, m, args) -> {
          // The second receive blocks on the latch for up to 5 s, so the later notifications
          // arrive while the worker is still inside receive.
          if (m.getName().equals("receive") && ++received[0] == 2) {
            third.await(5, TimeUnit.SECONDS);
          }
          // Every method returns null, so each receive yields no message.
          return null;
        });
    SmsReceiver receiver = new SmsReceiver("1");
    receiver.notifyIncomingMessage(sms);
    // Polls for up to 5 s (50 × 100 ms) until the first worker has cleared its field.
    for (int i = 0; i < 50 && receiver.worker != null; i++) {
      Thread.sleep(100);
    }
    receiver.notifyIncomingMessage(sms);
    receiver.notifyIncomingMessage(sms); // while the worker still waits in receive
    third.countDown();
    // Waits, again for up to 5 s, until three receives have happened and no worker remains; a
    // notification lost while the worker was busy would leave the count at 2.
    for (int i = 0; i < 50 && (received[0] < 3 || receiver.worker != null); i++) {
      Thread.sleep(100);
    }
    assertEquals(3, received[0]);
  }

  @Test
  public void smsCarriesTheEncodedBodyToTheBankNumber() throws Throwable {
    final ServerSocket bridge = new ServerSocket(0);
    final String[] mo = new String[1];
    Thread server = new Thread() {
      public void run() {
        try {
          // Connections whose first line does not start with "MO " are skipped, and the loop keeps
          // accepting until one does.
          while (mo[0] == null) {
            Socket s = bridge.accept();
            String line = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine();
            if (line != null && line.startsWith("MO ")) {
              mo[0] = line;
            }
          }
        } catch (Exception e) {
        }
      }
    };
    server.start();
    // The bridge port is passed as a decimal string in a system property, not through AppConfig.
    System.setProperty("mbanking.smsbridge", String.valueOf(bridge.getLocalPort()));
    LoginRequest login = new LoginRequest();
    login.setSequence(6);

    new SmsClient().send(login);
    server.join(5000);
    bridge.close();

    // The expected line is "MO ", the bank's sms: address, a space, and the encoded body.
    assertEquals("MO sms://+15555550100 " + new String(Codec.encode(login.getBody())), mo[0]);
  }
}
