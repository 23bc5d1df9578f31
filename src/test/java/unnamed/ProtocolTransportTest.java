package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** Both transports against a bank on this machine: the socket framing and an SMS sent. */
public class ProtocolTransportTest {

  @Test
  public void socketSendsReqThenTheBodyAfterAckAndReadsResSz() throws Throwable {
    final ServerSocket bank = new ServerSocket(0);
    final String[] lines = new String[2];
    Thread server = new Thread() {
      public void run() {
        try {
          Socket s = bank.accept();
          BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "US-ASCII"));
          OutputStream out = s.getOutputStream();
          lines[0] = in.readLine();
          Thread.sleep(200);
          out.write("ack\r\n".getBytes());
          out.flush();
          lines[1] = in.readLine();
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
    Counter login = new Counter();
    login.setSequence(4);

    new SocketClient().send(login);
    server.join(5000);
    bank.close();

    assertEquals("Req", lines[0]);
    assertEquals(new String(Codec.encode(login.getBody())), lines[1]);
    assertEquals(2, SmsCommandTask.counter);
  }

  @Test
  public void socketFailsWithAppExceptionWhenTheBankIsDown() throws Exception {
    ServerSocket closed = new ServerSocket(0);
    AppConfig.socketPort = closed.getLocalPort();
    closed.close();
    try {
      new SocketClient().send(new Counter());
      fail();
    } catch (AppException expected) {
    }
  }

  @Test
  public void smsCarriesTheEncodedBodyToTheBankNumber() throws Throwable {
    final ServerSocket bridge = new ServerSocket(0);
    final String[] mo = new String[1];
    Thread server = new Thread() {
      public void run() {
        try {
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
    System.setProperty("mbanking.smsbridge", String.valueOf(bridge.getLocalPort()));
    Counter login = new Counter();
    login.setSequence(6);

    new TaskRegistry().send(login);
    server.join(5000);
    bridge.close();

    assertEquals("MO sms://+15555550100 " + new String(Codec.encode(login.getBody())), mo[0]);
  }
}
