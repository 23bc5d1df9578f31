package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 18 from the main menu against the stand-in bank: without a stored card the card services
 * answer S267; with one (job 26's new card), a PIN2 of 3 characters is refused (S487), and a good
 * one sends the type-16 request (HashPrefixField) whose reply (ResponseTask2) shows the balance.
 */
public class CardBalanceJobTest {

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
	public void cardBalance() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			open(h, 9);
			assertEquals(StringTable.getString(267), message(h, ""));
			h.key(-7);
			h.await("main menu", () -> current() instanceof MainMenuFactory);
			addCard(h, "6393471234567890");

			open(h, 9);
			h.await("card balance", () -> current() instanceof HomeScreen2);
			h.key(-2);
			h.type("432");
			h.key(-6); // the options: "next" first
			h.key(-5);
			assertEquals(StringTable.getString(487), message(h, ""));
			h.key(-7);
			h.await("card balance", () -> h.screen() == current().getDisplayable());
			h.type("1");
			h.key(-6);
			h.key(-5);
			String balance = message(h, StringTable.getString(270));
			assertTrue(balance, balance.contains("8,000,000") && balance.contains("****-****-****-7890"));
		} finally {
			h.stop();
		}
	}
}
