package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.*;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 7: adding an account to the list. In user mode 1 the number is typed (AddAccountScreen) and
 * checked (the bank's dotted format, not listed yet) before a type-4 request with flag 0; the
 * bank's type-4 reply lists, stores and names it. Otherwise FetchAccountsScreen asks the bank for
 * all of the user's accounts.
 */
public class AddAccountJobTest {

	@Test
	public void addTypedAccountThenAllAccounts() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			openAccountList(h);
			assertTrue(text(h).contains(StringTable.getString(167)));

			// the format rule: no dotted groups, nothing sent
			assertEquals(StringTable.getString(164), refusal(h, "0101234567"));

			assertEquals(StringTable.getString(211) + " 101.110.1234567.1 " + StringTable.getString(448),
					addAccount(h, "101.110.1234567.1"));
			assertTrue(text(h).contains("25,000,000"));
			assertEquals(1, MBanking.getAppContext().getAccountStore().loadAll(AccountRecord.class, null).length);

			// the same number again is refused before sending, also when the field shows the
			// digits of a locale other than "us"
			for (final String locale : new String[] {"us", "persian"}) {
				h.onUi(() -> StringTable.localeName = locale);
				assertEquals(StringTable.getString(168), refusal(h, "101.110.1234567.1"));
			}
			h.onUi(() -> StringTable.localeName = "us");

			// a user who keeps no list of his own gets all his accounts from the bank
			h.onUi(() -> AppState.userMode = 0);
			command(h, 208);
			await(h, FetchAccountsScreen.class);
			h.key(-6);
			h.await("type-4 reply", () -> shows(h, 212));
			h.key(-7);
			await(h, AccountListScreen.class);
			assertTrue(text(h).contains("101.110.1234567.1"));
			assertTrue(text(h).contains("101.300.7654321.1"));
		} finally {
			h.stop();
		}
	}

	/** Types the number into a new account's form and sends it; returns the refusal, back on the list. */
	private static String refusal(AppHarness h, String number) throws Exception {
		command(h, 208);
		await(h, AddAccountScreen.class);
		h.type(number);
		h.key(-6);
		h.await("refused", () -> h.screen() instanceof AlertForm);
		String refusal = message(h);
		h.key(-7);
		h.key(-7);
		await(h, AccountListScreen.class);
		return refusal;
	}
}
