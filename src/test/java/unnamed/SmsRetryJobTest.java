package unnamed;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 0, internet mode (1): the bank's socket is out of reach, the app offers the SMS retry
 * (RetryTask2), and OK sends the login by SMS.
 */
public class SmsRetryJobTest {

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

	private static String message(Object screen) {
		if (!(screen instanceof AlertForm)) {
			return null;
		}
		try {
			java.lang.reflect.Field f = AlertForm.class.getDeclaredField("contentForm");
			f.setAccessible(true);
			return ((TextLabel) f.get(screen)).getText();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void unreachableSocketOffersSmsRetryThatLogsIn() throws Exception {
		System.setProperty("mbanking.mode", "1");
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			h.await("login screen", () -> shown(h, TransferFormScreen.class));
			AppConfig.socketPort = closedPort();
			h.type("ali");
			h.key(-2);
			h.type("12345");
			h.key(-6);
			h.await("SMS retry offered", () -> StringTable.getString(490).equals(message(h.screen())));
			h.key(-6);
			h.await("new password form", () -> shown(h, NewPasswordForm.class));
		} finally {
			h.stop();
		}
	}
}
