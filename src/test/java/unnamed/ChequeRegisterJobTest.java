package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Job 16 from the main menu: the cheque service S122 (ChequeRegisterForm) with a current account, a
 * cheque number, an amount and a date yy/mm/dd. A date with month 13 is refused (S67) and nothing
 * is sent; a valid one goes to the bank (ChequeRegisterRequest, type 22) and its answer is shown
 * (ChequeRegisterReplyTask, S123).
 */
public class ChequeRegisterJobTest {

	@Test
	public void chequeRegisteredAfterTheDateCheck() throws Exception {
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
			h.key(-2);
			h.key(-5); // S122
			AccountSteps.await(h, ChequeRegisterForm.class);
			h.key(-2);
			h.type("123456");
			h.key(-2);
			h.type("1500000");
			h.key(-2);
			h.type("051399"); // 05/13/99
			AccountSteps.command(h, 151);
			h.await("date refused", () -> h.screen() instanceof AlertForm);
			assertEquals(StringTable.getString(67), AccountSteps.message(h));
			h.key(-7);
			AccountSteps.await(h, ChequeRegisterForm.class);

			for (int i = 0; i < 8; i++) {
				h.key(-8);
			}
			h.type("051231"); // 05/12/31
			AccountSteps.command(h, 151);
			h.await("type-22 reply", () -> AccountSteps.shows(h, 122));
			assertEquals(StringTable.getString(123), AccountSteps.message(h));
		} finally {
			h.stop();
		}
	}
}
