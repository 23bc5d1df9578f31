package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.*;

import org.junit.Test;

/**
 * Job 11 from the program's start: the account statement (S458, S536) sends type 9 for the
 * chosen account; the reply (StatementReplyTask) lists the bank's rows in StatementResultScreen (amount and
 * kind, then date and description as its Display settings say), and the search finds one of
 * them (SearchForm, StatementSearchResultScreen).
 */
public class StatementJobTest {

	@Test
	public void statementListsTheBanksRowsAndSearchFindsOne() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addAccounts(h, "101.300.7654321.1", "101.110.1234567.1");
			h.key(-2);
			h.key(-2);
			h.key(-5);
			await(h, StatementTransferMenuScreen.class);
			h.key(-5);
			await(h, StatementListScreen.class);
			h.key(-5); // opens the account list
			h.key(-2);
			h.key(-5); // the current account
			h.key(-6);
			h.key(-5); // send
			h.await("statement rows", () -> on(h, StatementResultScreen.class) && StatementResultScreen.records.size() == 2);
			assertEquals(StringTable.getString(238) + " 101.110.1234567.1", ((UiScreen) h.screen()).getTitle());
			String rows = text(h);
			assertTrue(rows, rows.indexOf("30,000,000\n :" + StringTable.getString(229)) >= 0 && rows.indexOf("Salary") < 0);

			// Display settings (OptionSelectionForm): show date, show description
			command(h, 279);
			await(h, OptionSelectionForm.class);
			for (int i = 0; i < 2; i++) {
				h.key(-2);
				h.key(-5);
			}
			h.key(-6);
			await(h, StatementResultScreen.class);
			rows = text(h);
			assertTrue(rows, rows.indexOf(" :" + StringTable.getString(229) + "\n2026/12/01\nSalary") >= 0
					&& rows.indexOf("Rent") >= 0);

			h.key(-6);
			h.key(-5);
			await(h, SearchForm.class);
			h.type("Rent");
			h.key(-6);
			await(h, StatementSearchResultScreen.class);
			rows = text(h);
			assertTrue(rows, rows.indexOf("Rent") >= 0 && rows.indexOf("Salary") < 0);
		} finally {
			h.stop();
		}
	}
}
