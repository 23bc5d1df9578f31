package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.*;

import org.junit.Test;

/**
 * Job 12 from the program's start: a transfer between the user's accounts (S458, S542). Too large
 * an amount gets the bank's short-funds answer to the inquiry (type 6); then the inquiry, the
 * confirm screen (TransferConfirmScreen, type 24) and the final reply (AccountTransferReplyTask, type 7) show the
 * trace number and move the amount between the local balances.
 */
public class TransferJobTest {

	@Test
	public void shortFundsThenTransferWithTraceNumberAndBalances() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addAccounts(h, "101.300.7654321.1", "101.110.1234567.1");
			AccountTransferScreen form = sendTransfer(h, "30000000");
			h.await("short funds", () -> ErrorMessages.describeStatus("13").equals(message(h)));
			h.key(-7);
			h.await("transfer form again", () -> h.screen() == form.getDisplayable());

			h.key(-1);
			for (int i = 0; i < 8; i++) {
				h.key(-8);
			}
			h.type("1000");
			h.key(-6);
			h.key(-5);
			await(h, TransferConfirmScreen.class);
			assertTrue(text(h), text(h).indexOf("101.300.7654321.1\n:" + StringTable.getString(533)) >= 0);
			h.key(-6); // confirm: type 24
			h.await("trace number", () -> message(h).indexOf(StringTable.getString(534)) >= 0);
			assertTrue(message(h), message(h).startsWith("100002"));
			assertEquals("24999000", ((AccountRecord) AppState.accounts.get("101.110.1234567.1")).getBalance());
			assertEquals("1201000", ((AccountRecord) AppState.accounts.get("101.300.7654321.1")).getBalance());
		} finally {
			h.stop();
		}
	}
}
