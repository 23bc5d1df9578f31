package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 20 from the main menu against the stand-in bank: a new saved destination (EntryFormScreen),
 * the inquiry (type 14) whose reply shows the holder (TransferDetailsForm), the confirm (type 15)
 * whose reply shows the reference; then the destination is deleted through its confirm dialog,
 * and a source card of another bank is refused (S403).
 */
public class CardTransferJobTest {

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
	public void cardToCardTransfer() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addCard(h, "6393471234567890");
			addCard(h, "6037991199887766");
			open(h, 13);
			h.await("card to card", () -> current() instanceof PaymentForm);
			h.key(-2);
			h.type("4321");
			h.key(-2);
			h.key(-5); // the destinations: "...", new, the saved ones
			h.key(-2);
			h.key(-5);
			h.await("new destination", () -> current() instanceof EntryFormScreen);
			h.type("maryam");
			h.key(-2);
			h.type("5022290000111122");
			h.key(-6);
			h.await("card to card", () -> current() instanceof PaymentForm);
			h.key(-2);
			h.type("100000");
			h.key(-6); // the options: next, edit card, delete destination
			h.key(-5);
			h.await("holder form", () -> current() instanceof TransferDetailsForm);
			if (h.screen() instanceof AlertForm) {
				h.key(-7); // the bank answered before the "sent" notice (S488) came up: close it
			}
			h.await("holder shown", () -> h.screen() == current().getDisplayable());
			String holder = shown(h); // the name's words are turned for right-to-left text
			assertTrue(holder, holder.contains("Maryam") && holder.contains("Hosseini"));
			h.key(-6);
			String reply = message(h, StringTable.getString(283));
			assertTrue(reply, reply.contains("100002"));
			h.key(-7);
			h.await("main menu", () -> current() instanceof MainMenuFactory);

			open(h, 13);
			h.await("card to card", () -> current() instanceof PaymentForm);
			h.key(-2);
			h.key(-2);
			h.key(-5);
			h.key(-2);
			h.key(-2);
			h.key(-5); // the saved destination
			h.key(-6);
			h.key(-2);
			h.key(-2);
			h.key(-5);
			assertEquals(StringTable.getString(4) + " maryam " + StringTable.getString(2), message(h, ""));
			h.key(-6);
			h.await("destination deleted", () -> DataStore.getReferences().length == 0);
			h.await("card to card", () -> h.screen() == current().getDisplayable());
			h.key(-1);
			h.key(-1);
			h.key(-5); // the cards
			h.key(-2);
			h.key(-5);
			h.key(-2);
			h.type("4321");
			h.key(-6);
			h.key(-5);
			assertEquals(StringTable.getString(403), message(h, ""));
		} finally {
			h.stop();
		}
	}
}
