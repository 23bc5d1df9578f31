package unnamed;

import static unnamed.AccountSteps.message;
import static unnamed.AccountSteps.on;

import org.junit.Test;

/**
 * Job 0, internet mode (1): the bank's socket is out of reach, the app offers the SMS retry
 * (SmsRetryScreen), and OK sends the login by SMS.
 */
public class SmsRetryJobTest {

	@Test
	public void unreachableSocketOffersSmsRetryThatLogsIn() throws Exception {
		System.setProperty("mbanking.mode", "1");
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			h.await("login screen", () -> on(h, LoginScreen.class));
			AppConfig.socketPort = AppHarness.closedPort();
			h.type("ali");
			h.key(-2);
			h.type("12345");
			h.key(-6);
			h.await("SMS retry offered", () -> StringTable.getString(490).equals(message(h)));
			h.key(-6);
			h.await("new password form", () -> on(h, NewPasswordForm.class));
		} finally {
			h.stop();
		}
	}
}
