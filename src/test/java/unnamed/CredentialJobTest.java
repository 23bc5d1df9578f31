package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static unnamed.AccountSteps.*;

import org.junit.Test;

/**
 * Job 3 from the main menu: S445 opens CredentialChangeForm; a short new value that is not the
 * stored one is refused before sending; a good one goes to the bank as a type-21 request
 * (CredentialChangeRequest) and the type-21 reply says so.
 */
public class CredentialJobTest {

	@Test
	public void changeSecondCredentialFromMainMenu() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			for (int i = 0; i < 5; i++) {
				h.key(-2);
			}
			h.key(-5);
			await(h, CredentialChangeForm.class);
			assertSame(CredentialChangeForm.class, Navigator.findClass(StringTable.getString(445)));

			h.type("1234");
			h.key(-2);
			h.type("abc");
			h.key(-2);
			h.type("abc");
			h.key(-6);
			h.await("too short", () -> StringTable.getString(557).equals(message(h)));
			h.key(-7);

			h.key(-1);
			h.type("defgh");
			h.key(-2);
			h.type("defgh");
			h.key(-6);
			String done = ErrorMessages.describeStatus("1");
			h.await("type-21 reply", () -> done.equals(message(h)));
			assertEquals(StringTable.getString(445), ((AlertForm) h.screen()).getTitle());
		} finally {
			h.stop();
		}
	}
}
