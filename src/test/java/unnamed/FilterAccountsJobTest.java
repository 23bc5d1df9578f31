package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.*;

import org.junit.Test;

/**
 * Job 9: filtering the account list by type (the list's settings S279, AccountTypeScreen): only
 * the types of the listed accounts are offered after "all" (S571); the choice stays on the phone.
 */
public class FilterAccountsJobTest {

	@Test
	public void onlyAccountsOfTheChosenType() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			openAccountList(h);
			addAccount(h, "101.110.1234567.1"); // type 5
			addAccount(h, "101.300.7654321.1"); // type 1

			command(h, 279);
			await(h, AccountTypeScreen.class);
			ChoiceGroup types = ((AccountTypeScreen) current()).typeList;
			assertEquals(3, types.size()); // all, and the two types listed
			int savings = 1;
			while (!types.getItemString(savings).equals(StringTable.getString(194))) {
				savings++;
			}
			h.key(-2); // from the rows-per-page field to the types
			h.key(-5);
			for (int i = 0; i < savings; i++) {
				h.key(-2);
			}
			h.key(-5);
			command(h, 145);
			await(h, AccountListScreen.class);
			assertTrue(text(h).contains("101.300.7654321.1"));
			assertFalse(text(h).contains("101.110.1234567.1"));
		} finally {
			h.stop();
		}
	}
}
