package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.current;
import static unnamed.CardSteps.*;

import org.junit.Test;

/**
 * Job 20 from the main menu against the stand-in bank: a new saved destination (NewDestinationCardScreen),
 * the inquiry (type 14) whose reply shows the holder (TransferDetailsForm), the confirm (type 15)
 * whose reply shows the reference; then the destination is deleted through its confirm dialog,
 * and a source card of another bank is refused (S403).
 */
public class CardTransferJobTest {

	@Test
	public void cardToCardTransfer() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addCard(h, "6393471234567890");
			addCard(h, "6037991199887766");
			open(h, 283);
			h.await("card to card", () -> current() instanceof PaymentForm);
			h.key(-2);
			h.type("4321");
			h.key(-2);
			h.key(-5); // the destinations: "...", new, the saved ones
			h.key(-2);
			h.key(-5);
			h.await("new destination", () -> current() instanceof NewDestinationCardScreen);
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
			// the "sent" notice (S488) and the bank's reply come in either order: a notice is closed
			h.await("holder or notice", () -> h.screen() instanceof AlertForm
					|| h.screen() == current().getDisplayable() && shown(h).contains("Hosseini"));
			if (h.screen() instanceof AlertForm) {
				h.key(-7);
			}
			h.await("holder shown", () -> h.screen() == current().getDisplayable() && shown(h).contains("Hosseini"));
			String holder = shown(h); // the name's words are turned for right-to-left text
			assertTrue(holder, holder.contains("Maryam") && holder.contains("Hosseini")
					&& holder.contains("100,000\n :" + StringTable.getString(515)));
			h.key(-6);
			String reply = message(h, StringTable.getString(283));
			assertTrue(reply, reply.contains("100002") && reply.endsWith(StringTable.getString(501)));
			h.key(-7);
			h.await("main menu", () -> current() instanceof MainMenuScreen);

			// the transfer again, from its row in the history (CardTransferDetailsScreen)
			HistorySteps.open(h, StringTable.getString(434));
			h.await("reports", () -> current() instanceof ReportsMenuScreen);
			HistorySteps.open(h, StringTable.getString(519));
			h.await("card transfers", () -> current() instanceof CardTransferHistoryScreen);
			h.key(-5);
			h.await("its details", () -> HistorySteps.shownScreen(h) instanceof CardTransferDetailsScreen);
			HistorySteps.command(h, StringTable.getString(283));
			h.await("card to card again", () -> current() instanceof PaymentForm && shown(h).contains("100,000"));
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
			h.await("destination deleted", () -> DataStore.getDestinationCards().length == 0);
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
