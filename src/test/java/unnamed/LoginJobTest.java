package unnamed;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Jobs 0-2 from the program's start against the stand-in bank: the login screen, the first login
 * that asks for a new password (type 0), the password change (type 1), and the login with the new
 * password that opens the main menu.
 */
public class LoginJobTest {

	private static BaseScreen current() {
		return MBanking.getNavigator().getCurrent();
	}

	@Test
	public void firstLoginChangesPasswordThenMainMenu() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			h.await("login screen", () -> current() instanceof TransferFormScreen);
			h.type("ali");
			h.key(-2);
			h.type("12345");
			h.key(-6);
			h.await("new password form", () -> current() instanceof NewPasswordForm);

			h.type("54321");
			h.key(-2);
			h.type("54321");
			h.key(-6);
			// the reply's message, not the waiting popup (titled S12)
			h.await("type-1 reply shown", () -> h.screen() instanceof AlertForm
					&& !StringTable.getString(12).equals(((AlertForm) h.screen()).getTitle()));
			h.key(-7); // closes the reply
			h.key(-7); // back to the login, focus on the password
			h.await("login screen", () -> current() instanceof TransferFormScreen);
			for (int i = 0; i < 5; i++) {
				h.key(-8);
			}
			h.type("54321");
			h.key(-6);
			h.await("main menu", () -> current() instanceof MainMenuFactory);
			// every label of the table opens a class: the last entry is there
			assertSame(DateRangeForm.class, ScreenManager2.findClass(StringTable.getString(122)));
		} finally {
			h.stop();
		}
	}
}
