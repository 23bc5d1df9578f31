package unnamed;

import static org.junit.Assert.assertSame;
import static unnamed.AccountSteps.current;
import static unnamed.AccountSteps.on;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 0: the start in SMS mode (0). With the bank's socket out of reach only the SMS side
 * (SmsClient, SmsSender, SmsReceiver) can carry the login; a pause and resume shows the
 * current screen again instead of starting anew.
 */
public class StartJobTest {

	@Test
	public void smsLoginThenResumeShowsCurrentScreen() throws Exception {
		System.setProperty("mbanking.mode", "0");
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			h.await("login screen", () -> on(h, LoginScreen.class));
			AppConfig.socketPort = AppHarness.closedPort();
			h.type("ali");
			h.key(-2);
			h.type("12345");
			h.key(-6);
			h.await("new password form", () -> on(h, NewPasswordForm.class));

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
