package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.current;
import static unnamed.CardSteps.*;

import org.junit.Test;

/**
 * Job 18 from the main menu against the stand-in bank: without a stored card the card services
 * answer S267; with one (job 26's new card), a PIN2 of 3 characters is refused (S487), and a good
 * one sends the type-16 request (CardBalanceRequest) whose reply (CardBalanceReplyTask) shows the balance.
 */
public class CardBalanceJobTest {

	@Test
	public void cardBalance() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			open(h, 270);
			assertEquals(StringTable.getString(267), message(h, ""));
			h.key(-7);
			h.await("main menu", () -> current() instanceof MainMenuScreen);
			addCard(h, "6393471234567890");

			open(h, 270);
			h.await("card balance", () -> current() instanceof CardBalanceScreen);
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
