package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 4: when the bank's session has run out, its reply titled "3" sends the user back to the
 * login and wipes the stored settings; when the app's own session has run out, a send goes no
 * further than the login screen and S459. The bank's data: no forced password change, and "3" as
 * its session error.
 */
public class SessionJobTest {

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
			Field f = AlertForm.class.getDeclaredField("contentItem");
			f.setAccessible(true);
			return ((TextLabel) f.get(screen)).getText();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Sets a field of the stand-in bank's teller: the bank's side of the session. */
	private static void teller(String name, long value) throws Exception {
		Field t = Class.forName("bank.Bank").getDeclaredField("teller");
		t.setAccessible(true);
		Field f = Class.forName("bank.Teller").getDeclaredField(name);
		f.setAccessible(true);
		if (f.getType() == int.class) {
			f.setInt(t.get(null), (int) value);
		} else {
			f.setLong(t.get(null), value);
		}
	}

	/** Main menu → S444 (downs entries below the focused one), a valid new password, OK. */
	private static void sendPasswordChange(AppHarness h, int downs) {
		for (int i = 0; i < downs; i++) {
			h.key(-2);
		}
		h.key(-5);
		h.await("password form", () -> shown(h, NewPasswordForm.class));
		h.type("12345");
		h.key(-2);
		h.type("67890");
		h.key(-2);
		h.type("67890");
		h.key(-6);
	}

	private static void login(AppHarness h) {
		h.await("login screen", () -> shown(h, LoginScreen.class));
		for (int i = 0; i < 5; i++) {
			h.key(-8);
		}
		h.type("12345");
		h.key(-6);
		h.await("main menu", () -> shown(h, MainMenuScreen.class));
	}

	@Test
	public void expiredSessionGoesBackToLogin() throws Exception {
		File bank = File.createTempFile("bank", ".txt");
		bank.deleteOnExit();
		String data = new String(Files.readAllBytes(new File("stubs/bank.txt").toPath()), StandardCharsets.UTF_8);
		data = data.replace("user|ali|12345|1|", "user|ali|12345|0|").replace("error|session|2", "error|session|3");
		Files.write(bank.toPath(), data.getBytes(StandardCharsets.UTF_8));
		System.setProperty("mbanking.bank", bank.getPath());
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			h.await("login screen", () -> shown(h, LoginScreen.class));
			h.type("ali");
			h.key(-2);
			login(h);
			assertEquals("ali", SettingsRecord.loginName);

			teller("sessionEnd", 0);
			sendPasswordChange(h, 4);
			String relogin = ErrorMessages.describeStatus("3");
			h.await("the bank's reply \"3\"", () -> relogin.equals(message(h.screen())));
			assertTrue(current() instanceof LoginScreen);
			assertEquals("", SettingsRecord.loginName);
			assertEquals("", SettingsRecord.passwordHash);

			h.key(-7);
			teller("minutes", 0);
			h.key(-2);
			login(h);
			sendPasswordChange(h, 0); // the menu keeps its focus on S444
			h.await("S459", () -> StringTable.getString(459).equals(message(h.screen())));
			assertTrue(current() instanceof LoginScreen);
		} finally {
			h.stop();
		}
	}
}
