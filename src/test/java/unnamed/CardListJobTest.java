package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.AccountSteps.current;
import static unnamed.CardSteps.*;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 26 from the main menu: a new card is refused while incomplete (S486) or with a bad expiry
 * month (S3), then stored as dddd-dddd-dddd-dddd; edited; and deleted through its confirm dialog.
 */
public class CardListJobTest {

	private static BaseRecord[] cards() {
		return MBanking.getAppContext().getCardStore().loadAll(new CardRecord().getClass(), -1, null);
	}

	@Test
	public void cardManagement() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			open(h, 266);
			h.await("card list", () -> current() instanceof CardManagementScreen);
			h.key(-6); // the options: "new" (S266) first
			h.key(-5);
			h.await("new card", () -> current() instanceof CardEditScreen);
			h.type("639347123456789");
			h.key(-2);
			h.type("123");
			h.key(-2);
			h.type("2813");
			h.key(-2);
			h.type("mine");
			h.key(-6);
			assertEquals(StringTable.getString(486), message(h, ""));
			h.key(-7);
			h.await("new card", () -> h.screen() == current().getDisplayable());
			h.key(-1);
			h.key(-1);
			h.key(-1); // up from the name to the card number, one digit short
			h.type("0");
			h.key(-6);
			assertEquals(StringTable.getString(3), message(h, ""));
			h.key(-7);
			h.await("new card", () -> h.screen() == current().getDisplayable());
			h.key(-2);
			h.key(-2); // the expiry: month 13 becomes 12
			h.key(-8);
			h.type("2");
			h.key(-6);
			h.await("card list", () -> current() instanceof CardManagementScreen);
			CardRecord card = (CardRecord) cards()[0];
			assertEquals("6393-4712-3456-7890 28/12 mine", card.getCardNumber() + " " + card.getExpiry() + " " + card.getName());

			h.key(-5); // the card's row: edit
			h.await("edit card", () -> current() instanceof CardEditScreen);
			h.key(-2);
			h.key(-2);
			h.key(-2); // the name
			h.type("s");
			h.key(-6);
			h.await("card list", () -> current() instanceof CardManagementScreen);
			assertEquals(1, cards().length);
			assertEquals("mines", ((CardRecord) cards()[0]).getName());

			h.key(-6); // the options: new, delete
			h.key(-2);
			h.key(-5);
			assertEquals(StringTable.getString(4) + " mines " + StringTable.getString(2), message(h, ""));
			h.key(-6);
			h.await("card deleted", () -> cards().length == 0);
		} finally {
			h.stop();
		}
	}
}
