package unnamed;

import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.current;
import static unnamed.CardSteps.*;

import org.junit.Test;

/**
 * Job 19 from the main menu against the stand-in bank: the stored card's mini-statement (type 31,
 * CardStatementRequest); the reply (CardStatementReplyTask) shows the rows and the card.
 */
public class CardStatementJobTest {

	@Test
	public void cardMiniStatement() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addCard(h, "6393471234567890");
			open(h, 276);
			h.await("mini-statement", () -> current() instanceof CommaListForm);
			h.key(-2);
			h.type("4321");
			h.key(-6); // the options: "next" first
			h.key(-5);
			// CardStatementScreen, shown over the menu: a message screen, it never becomes current
			h.await("statement shown", () -> h.screen() instanceof UiForm
					&& StringTable.getString(276).equals(((UiForm) h.screen()).getTitle()));
			String rows = shown(h);
			assertTrue(rows, rows.contains("250,000\n :" + StringTable.getString(232) + "\n2026/12/07\n")
					&& rows.contains("8,000,000\n :" + StringTable.getString(169)) && rows.contains("7890"));
		} finally {
			h.stop();
		}
	}
}
