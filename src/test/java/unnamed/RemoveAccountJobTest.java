package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.*;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 8: removing the chosen account from the list (command S190, confirmed in
 * RemoveAccountScreen): it leaves the list and the phone's account store; the bank is not asked.
 */
public class RemoveAccountJobTest {

	@Test
	public void removeTheChosenAccount() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			openAccountList(h);
			addAccount(h, "101.110.1234567.1");
			addAccount(h, "101.300.7654321.1");

			// the first row (the list follows no fixed order)
			String list = text(h);
			String first = list.indexOf("101.300.7654321.1") < list.indexOf("101.110.1234567.1")
					? "101.300.7654321.1" : "101.110.1234567.1";
			command(h, 190);
			h.await("confirm", () -> h.screen() instanceof AlertForm);
			assertEquals(StringTable.getString(192) + " " + first + " " + StringTable.getString(191), message(h));
			command(h, 145);
			await(h, AccountListScreen.class);

			assertFalse(text(h).contains(first));
			assertFalse(AppState.accounts.containsKey(first));
			BaseRecord[] stored = MBanking.getAppContext().getAccountStore().loadAll(AccountRecord.class, null);
			assertEquals(1, stored.length);
			assertTrue(text(h).contains(((AccountRecord) stored[0]).getAccountNumber()));

			// the last one too: a tap on the empty list opens no details; one added again has its commands
			command(h, 190);
			h.await("confirm", () -> h.screen() instanceof AlertForm);
			command(h, 145);
			await(h, AccountListScreen.class);
			h.tap(100, 60);
			h.onUi(() -> { });
			assertTrue(on(h, AccountListScreen.class));
			addAccount(h, "101.110.1234567.1");
			assertTrue(offers(h, 202) && offers(h, 212) && offers(h, 190));
		} finally {
			h.stop();
		}
	}
}
