package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 17 from the main menu: the payee menu (S456) fetches the payees from the bank when none
 * are held (PayeeListFetchScreen, type 10, LoadPayeesTask), lists them (PayeeListScreen), and the details
 * command opens the chosen payee (PayeeDetailsScreen).
 */
public class PayeeListJobTest {

	@Test
	public void payeesFetchedListedAndShown() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			h.key(-2);
			h.key(-5); // S454
			AccountSteps.await(h, PayeesMenuScreen.class);
			h.key(-5); // S455
			AccountSteps.await(h, PayeeListScreen.class);
			assertEquals(2, AppState.payees.size());
			Grid list = (Grid) ((UiScreen) h.screen()).rootGroup.getItem(0);
			h.await("the list laid out", () -> list.columnWidths != null);
			assertTrue("the Name column is on the screen", list.columnWidths[0] + list.columnWidths[1] <= h.screen().getWidth());

			h.key(-2); // from the header row to the first payee (Hashtable order: id 2)
			h.key(-6); // details
			// a BackableScreen: shown over the list, which stays the current screen
			h.await("payee details", () -> h.screen() instanceof UiForm
					&& StringTable.getString(454).equals(((UiForm) h.screen()).getTitle()));
			String text = AccountSteps.text(h);
			assertTrue(text, text.startsWith("Tuition\n"));
			assertTrue(text, text.contains("3,011,101,122,334\n :" + StringTable.getString(253)));
		} finally {
			h.stop();
		}
	}
}
