package unnamed;

import static org.junit.Assert.assertSame;
import static unnamed.AccountSteps.*;

import org.junit.Test;

/**
 * Job 2 from the main menu: S444 opens NewPasswordForm with the current password; a password of
 * fewer than 5 characters or one that differs from its confirmation is refused before sending;
 * a good one goes to the bank as a type-1 request and its reply says so.
 */
public class PasswordJobTest {

	@Test
	public void changePasswordFromMainMenu() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			for (int i = 0; i < 4; i++) {
				h.key(-2);
			}
			h.key(-5);
			await(h, NewPasswordForm.class);
			assertSame(NewPasswordForm.class, Navigator.findClass(StringTable.getString(444)));

			h.type("54321");
			h.key(-2);
			h.type("6789");
			h.key(-2);
			h.type("6789");
			h.key(-6);
			h.await("too short", () -> StringTable.getString(317).equals(message(h)));
			h.key(-7);

			h.key(-1);
			h.type("0");
			h.key(-6);
			h.await("no match", () -> StringTable.getString(312).equals(message(h)));
			h.key(-7);

			h.key(-2);
			h.type("0");
			h.key(-6);
			String done = ErrorMessages.describeStatus("1");
			h.await("type-1 reply", () -> done.equals(message(h)));
		} finally {
			h.stop();
		}
	}
}
