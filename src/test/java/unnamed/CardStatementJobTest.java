package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 19 from the main menu against the stand-in bank: the stored card's mini-statement (type 31,
 * HashSeparatedRequest); the reply (ReceiptRequest) shows the rows and the card.
 */
public class CardStatementJobTest {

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

	/** The text lines of the form shown. */
	private static String shown(AppHarness h) {
		StringBuffer all = new StringBuffer();
		h.onUi(() -> {
			ItemGroup items = ((Display2) h.screen()).currentItem;
			for (int i = 0; i < items.size(); i++) {
				if (items.getItem(i) instanceof TextLabel) {
					all.append(((TextLabel) items.getItem(i)).getText()).append('\n');
				}
			}
		});
		return all.toString();
	}

	@Test
	public void cardMiniStatement() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addCard(h, "6393471234567890");
			open(h, 10);
			h.await("mini-statement", () -> current() instanceof CommaListForm);
			h.key(-2);
			h.type("4321");
			h.key(-6); // the options: "next" first
			h.key(-5);
			// SaveRequest, shown over the menu: a message screen, it never becomes current
			h.await("statement shown", () -> h.screen() instanceof UiForm
					&& StringTable.getString(276).equals(((UiForm) h.screen()).getTitle()));
			String rows = shown(h);
			assertTrue(rows, rows.contains("2026/12/07\n250000\n") && rows.endsWith("7890\n"));
		} finally {
			h.stop();
		}
	}
}
