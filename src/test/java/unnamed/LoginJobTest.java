package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Jobs 0-2 from the program's start against the stand-in bank: the login screen, a wrong password
 * that shows the bank's error text, the first login that asks for a new password (type 0), the
 * password change (type 1), and the login with the new password that opens the main menu.
 */
public class LoginJobTest {

	private static BaseScreen current() {
		return MBanking.getNavigator().getCurrent();
	}

	/** The screen of that class is the app's current one and is on the display. */
	private static boolean shown(AppHarness h, Class<?> c) {
		BaseScreen s = current();
		return c.isInstance(s) && h.screen() == s.getDisplayable();
	}

	private static String message(Object screen) {
		if (!(screen instanceof AlertForm)) {
			return null;
		}
		try {
			java.lang.reflect.Field f = AlertForm.class.getDeclaredField("contentItem");
			f.setAccessible(true);
			return ((TextLabel) f.get(screen)).getText();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void wrongPasswordRefusedThenFirstLoginChangesPasswordThenMainMenu() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			h.await("login screen", () -> shown(h, LoginScreen.class));
			h.type("ali");
			h.key(-2);
			h.type("99999");
			h.key(-6);
			// a wrong password: the bank's error text, and no way past the login
			String refused = ErrorMessages.describeStatus("10");
			h.await("the bank's error", () -> refused.equals(message(h.screen())));
			assertTrue(current() instanceof LoginScreen);
			h.key(-7);
			for (int i = 0; i < 5; i++) {
				h.key(-8);
			}
			h.type("12345");
			h.key(-6);
			h.await("new password form", () -> shown(h, NewPasswordForm.class));

			h.type("54321");
			h.key(-2);
			h.type("54321");
			h.key(-6);
			// the reply's message, not the waiting popup nor the "sent" notice before it
			String changed = ErrorMessages.describeStatus("1");
			h.await("type-1 reply shown", () -> changed.equals(message(h.screen())));
			h.key(-7); // closes the reply
			h.key(-7); // back to the login, focus on the password
			h.await("login screen", () -> shown(h, LoginScreen.class));
			for (int i = 0; i < 5; i++) {
				h.key(-8);
			}
			h.type("54321");
			h.key(-6);
			h.await("main menu", () -> shown(h, MainMenuScreen.class));
			// every label of the table opens a class: the last entry is there
			assertSame(ChequeRegisterForm.class, Navigator.findClass(StringTable.getString(122)));
		} finally {
			h.stop();
		}
	}
}
