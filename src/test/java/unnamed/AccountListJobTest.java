package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.*;

import org.junit.Test;

/**
 * Job 5: the account list and balance. The list keeps the accounts from one login to the next;
 * its refresh command (S212) sends a type-4 request with flag 1 and the bank's type-4 reply puts
 * the balance in the row.
 */
public class AccountListJobTest {

	@Test
	public void refreshShowsTheBalance() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			openAccountList(h);
			addAccount(h, "101.110.1234567.1");

			// log out and in again: the stored account comes back
			h.key(-7);
			await(h, AccountsMenuScreen.class);
			h.key(-7);
			await(h, MainMenuScreen.class);
			h.key(-7);
			await(h, LoginScreen.class);
			h.key(-2);
			h.type("54321");
			h.key(-6);
			await(h, MainMenuScreen.class);
			openAccountList(h);
			assertTrue(text(h).contains("101.110.1234567.1"));

			command(h, 212);
			h.await("type-4 reply", () -> shows(h, 212));
			assertEquals(StringTable.getString(211) + " 101.110.1234567.1 " + StringTable.getString(448), message(h));
			h.key(-7);
			await(h, AccountListScreen.class);
			assertTrue(text(h).contains("25,000,000"));

			// a digit one past the options menu's entries leaves the menu open
			SoftKeyBar bar = ((UiScreen) h.screen()).getSoftKeyBar();
			h.key(-6);
			h.key('1' + bar.commandStore.size());
			assertTrue(bar.expanded);
		} finally {
			h.stop();
		}
	}
}
