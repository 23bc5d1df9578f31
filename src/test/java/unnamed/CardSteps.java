package unnamed;

import static org.junit.Assert.assertTrue;

/**
 * Steps the card-service job tests share: a main-menu entry opened by keys, a card stored through
 * job 26's card list, what a message or a form shows; and the top-up jobs (21-24), which differ
 * only in their entry, screen and reply.
 */
final class CardSteps {

	private CardSteps() {
	}

	/** Opens the entry labelled S<label> of the menu shown. */
	static void open(AppHarness h, int label) {
		HistorySteps.open(h, StringTable.getString(label));
	}

	/** Stores a card through job 26's card list (main menu entry S266), back at the main menu. */
	static void addCard(AppHarness h, String number) {
		open(h, 266);
		h.await("card list", () -> AccountSteps.current() instanceof CardManagementScreen);
		h.key(-6); // the options: "new" (S266) first
		h.key(-5);
		h.await("new card", () -> AccountSteps.current() instanceof CardEditScreen);
		h.type(number);
		h.key(-2);
		h.type("123");
		h.key(-2);
		h.type("2805");
		h.key(-2);
		h.type("card" + number.substring(12));
		h.key(-6);
		h.await("card list", () -> AccountSteps.current() instanceof CardManagementScreen);
		h.key(-7);
		h.await("main menu", () -> AccountSteps.current() instanceof MainMenuScreen);
	}

	/** Waits for a message titled title and returns its text. */
	static String message(AppHarness h, String title) {
		h.await("message " + title, () -> AccountSteps.shows(h, title));
		String[] text = new String[1];
		h.onUi(() -> text[0] = AccountSteps.message(h));
		return text[0];
	}

	/** The text lines of the form shown. */
	static String shown(AppHarness h) {
		String[] text = new String[1];
		h.onUi(() -> text[0] = HistorySteps.text(h));
		return text[0];
	}

	/**
	 * A top-up from the main menu against the stand-in bank: the stored card buys the first amount
	 * of operator name (its screen), whose reply titled S<title> shows the charge code.
	 */
	static void topUp(Class<?> screen, String name, int title) throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addCard(h, "6393471234567890");
			open(h, 273);
			h.await("top-up menu", () -> AccountSteps.current() instanceof TopUpMenuScreen);
			open(h, title);
			h.await(name + " top-up", () -> screen.isInstance(AccountSteps.current()));
			h.key(-2);
			h.type("4321");
			h.key(-6); // the options: "next" first
			h.key(-5);
			String reply = message(h, StringTable.getString(title));
			assertTrue(reply, reply.contains(name) && reply.matches("(?s).*\\b[0-9]{13}\\b.*"));
		} finally {
			h.stop();
		}
	}
}
