package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 24 from the main menu against the stand-in bank: the stored card buys the first amount of
 * a Talia top-up (type 30, Code30Form; reply PaymentResultTask), whose reply shows the charge code.
 */
public class TaliaTopUpJobTest {

	private static BaseScreen current() {
		return MBanking.getNavigator().getCurrent();
	}

	/** Moves the focus of the menu shown to entry index and opens it. */
	private static void open(AppHarness h, int index) {
		int[] at = new int[1];
		h.onUi(() -> at[0] = ((CommandScreen) current()).form.getSelectionIndex());
		for (int i = at[0]; i < index; i++) {
			h.key(-2);
		}
		for (int i = at[0]; i > index; i--) {
			h.key(-1);
		}
		h.key(-5);
	}

	/** Stores a card through job 26's card list (main menu entry S266), back at the main menu. */
	private static void addCard(AppHarness h, String number) {
		open(h, 8);
		h.await("card list", () -> current() instanceof ItemListForm);
		h.key(-6); // the options: "new" (S266) first
		h.key(-5);
		h.await("new card", () -> current() instanceof CardEditScreen);
		h.type(number);
		h.key(-2);
		h.type("123");
		h.key(-2);
		h.type("2805");
		h.key(-2);
		h.type("card" + number.substring(12));
		h.key(-6);
		h.await("card list", () -> current() instanceof ItemListForm);
		h.key(-7);
		h.await("main menu", () -> current() instanceof MainMenuFactory);
	}

	/** Waits for a message titled title and returns its text. */
	private static String message(AppHarness h, String title) {
		h.await("message " + title, () -> h.screen() instanceof AlertForm
				&& title.equals(((AlertForm) h.screen()).getTitle()));
		String[] text = new String[1];
		h.onUi(() -> {
			try {
				java.lang.reflect.Field f = AlertForm.class.getDeclaredField("contentForm");
				f.setAccessible(true);
				text[0] = ((TextLabel) f.get(h.screen())).getText();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		return text[0];
	}

	@Test
	public void taliaTopUp() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addCard(h, "6393471234567890");
			open(h, 12);
			h.await("top-up menu", () -> current() instanceof MenuScreen);
			open(h, 3);
			h.await("Talia top-up", () -> current() instanceof TaliaMenuScreen);
			h.key(-2);
			h.type("4321");
			h.key(-6); // the options: "next" first
			h.key(-5);
			String reply = message(h, StringTable.getString(280));
			assertTrue(reply, reply.contains("Talia") && reply.matches("(?s).*\\b[0-9]{13}\\b.*"));
		} finally {
			h.stop();
		}
	}
}
