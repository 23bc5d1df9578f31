package unnamed;

import static org.junit.Assert.assertSame;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.microemu.MIDletBridge;

import mobile.banking.MBanking;

/**
 * Job 0: the start in SMS mode (0). With the bank's socket out of reach only the SMS side
 * (TaskRegistry, SmsSender, SmsReceiver) can carry the login; a pause and resume shows the
 * current screen again instead of starting anew.
 */
public class StartJobTest {

	private static BaseScreen current() {
		return MBanking.getNavigator().getCurrent();
	}

	/** The screen of that class is the app's current one and is on the display. */
	private static boolean shown(AppHarness h, Class<?> c) {
		BaseScreen s = current();
		return c.isInstance(s) && h.screen() == s.getDisplayable();
	}

	/** A loopback port nothing listens on. */
	private static int closedPort() throws Exception {
		ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		s.close();
		return s.getLocalPort();
	}

	@Test
	public void smsLoginThenResumeShowsCurrentScreen() throws Exception {
		System.setProperty("mbanking.mode", "0");
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			h.await("login screen", () -> shown(h, TransferFormScreen.class));
			AppConfig.socketPort = closedPort();
			h.type("ali");
			h.key(-2);
			h.type("12345");
			h.key(-6);
			h.await("new password form", () -> shown(h, NewPasswordForm.class));

			BaseScreen before = current();
			h.onUi(() -> {
				MIDletBridge.getMIDletAccess(h.midlet).pauseApp();
				try {
					MIDletBridge.getMIDletAccess(h.midlet).startApp();
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			});
			// not started anew at the login
			assertSame(before, current());
			assertSame(before.getDisplayable(), h.screen());
		} finally {
			h.stop();
		}
	}
}
