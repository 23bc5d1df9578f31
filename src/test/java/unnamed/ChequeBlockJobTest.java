package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Job 15 from the main menu: with a current account in the list, the cheque menu (S446) opens the
 * cheque service S108 (ChequeBlockForm); a cheque number and a reason go to the bank (ChequeBlockRequest,
 * type 13) and its answer is shown (EncryptedReplyTask). Without a cheque number nothing is sent.
 */
public class ChequeBlockJobTest {

	@Test
	public void chequeBlockedByTheBank() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			AccountSteps.openAccountList(h);
			AccountSteps.addAccount(h, "101.110.1234567.1");
			h.key(-7);
			h.key(-7);
			AccountSteps.await(h, MainMenuScreen.class);
			for (int i = 0; i < 3; i++) {
				h.key(-2);
			}
			h.key(-5); // S447
			AccountSteps.await(h, ChequeMenuScreen.class);
			h.key(-5); // S108
			AccountSteps.await(h, ChequeBlockForm.class);

			// the one current account is chosen; no cheque number yet
			AccountSteps.command(h, 151);
			h.await("no cheque number", () -> h.screen() instanceof AlertForm);
			assertEquals(StringTable.getString(63), AccountSteps.message(h));
			h.key(-7);
			AccountSteps.await(h, ChequeBlockForm.class);

			h.key(-2);
			h.type("123456");
			h.key(-2);
			h.key(-2);
			h.key(-5); // the second reason
			AccountSteps.command(h, 151);
			h.await("type-13 reply", () -> AccountSteps.shows(h, 108));
			assertEquals(StringTable.getString(110), AccountSteps.message(h));
		} finally {
			h.stop();
		}
	}
}
