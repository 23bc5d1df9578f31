package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.*;

import org.junit.Test;

/**
 * Job 14 from the program's start: after an IBAN transfer (job 13), its row in the account
 * transfers history (S434, S526) opens AccountTransferDetailsScreen, whose follow-up command (S412) sends type 20
 * (IbanFollowUpScreen, IbanFollowUpRequest); the reply (IbanFollowUpReplyTask) shows the bank's state of
 * the transfer and stores it in the transfer's record.
 */
public class FollowUpJobTest {

	@Test
	public void followUpOfAnIbanTransferShowsItsState() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addAccounts(h, "101.300.7654321.1", "101.110.1234567.1");
			IbanTransferForm form = newIbanDestination(h);
			h.type("Sara Ahmadi");
			h.key(-2);
			h.type("580540105180021273113007");
			h.key(-6);
			h.await("back at the form", () -> on(h, IbanTransferForm.class) && current() == form);
			h.key(-2);
			h.type("1000");
			h.key(-6);
			h.key(-5);
			await(h, IbanTransferConfirmForm.class);
			h.key(-6);
			h.await("registration date", () -> message(h).indexOf(StringTable.getString(431)) >= 0);
			h.key(-7);
			h.key(-7);
			h.key(-7);
			await(h, MainMenuScreen.class);
			HistorySteps.open(h, StringTable.getString(434));
			await(h, ReportsMenuScreen.class);
			h.key(-5);
			await(h, AccountTransferHistoryScreen.class);
			h.key(-5);
			h.await("transfer details", () -> text(h).indexOf("IR580540105180021273113007") >= 0);
			h.key(-6); // follow up: type 20
			h.await("state of the transfer", () -> message(h).endsWith(StringTable.getString(412)));
			assertEquals(ErrorMessages.describeStatus("1") + "\n:" + StringTable.getString(412), message(h));
		} finally {
			h.stop();
		}
	}
}
