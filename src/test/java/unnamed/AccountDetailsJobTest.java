package unnamed;

import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.*;

import org.junit.Test;

/**
 * Job 6: the details of the account chosen in the list (command S202, AccountDetailsScreen):
 * number, type and balance, kept on the phone.
 */
public class AccountDetailsJobTest {

	@Test
	public void detailsOfTheChosenAccount() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			openAccountList(h);
			addAccount(h, "101.110.1234567.1");
			addAccount(h, "101.300.7654321.1");

			// the second row (the list follows no fixed order)
			String list = text(h);
			boolean savingsSecond = list.indexOf("101.300.7654321.1") > list.indexOf("101.110.1234567.1");
			h.key(-2);
			command(h, 202);
			// a message-like screen: shown over the list, which stays current
			h.await("details", () -> h.screen() instanceof UiForm
					&& StringTable.getString(202).equals(((UiForm) h.screen()).getTitle()));
			String shown = text(h);
			if (savingsSecond) {
				assertTrue(shown, shown.startsWith("101.300.7654321.1\n"));
				assertTrue(shown, shown.contains(StringTable.getString(194) + "\n")); // type 1
				assertTrue(shown, shown.contains("1,200,000\n"));
			} else {
				assertTrue(shown, shown.startsWith("101.110.1234567.1\n"));
				assertTrue(shown, shown.contains(StringTable.getString(198) + "\n")); // type 5
				assertTrue(shown, shown.contains("25,000,000\n"));
			}
			h.key(-7);
			await(h, AccountListScreen.class);
		} finally {
			h.stop();
		}
	}
}
