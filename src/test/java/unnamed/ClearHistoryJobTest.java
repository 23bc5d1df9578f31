package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.HistorySteps.*;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 28: in the reports menu, "Select" on a history type asks (ClearHistoryScreen) and then deletes
 * that type's rows of the month shown, and only those. Rows are saved through the app's store
 * after login (bill payments: two this month, one in another month). Read-only shows one type.
 */
public class ClearHistoryJobTest {

	static void seedBills() {
		BillPaymentStore store = MBanking.getAppContext().getBillPayments();
		String[] ids = { "1234567890123", "9876543210987", "1111111111111" };
		for (int i = 0; i < ids.length; i++) {
			BillPaymentRecord bill = (BillPaymentRecord) stamp(new BillPaymentRecord(), "S");
			bill.setBillId(ids[i]);
			bill.setPaymentId("12000");
			if (i == 2) {
				bill.setMonth(otherMonth());
			}
			store.save(bill);
		}
		// and a row of another type, this month
		MBanking.getAppContext().getTaliaStore().save(stamp(new TaliaTopUpRecord(), "S"));
	}

	@Test
	public void deleteAllRemovesTheRowsOfTheMonthOfThatType() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			h.onUi(ClearHistoryJobTest::seedBills);
			open(h, StringTable.getString(434));
			h.await("reports menu", () -> current() instanceof ReportsMenuScreen);
			String bills = StringTable.getString(271);
			open(h, bills);
			h.await("bill history", () -> current() instanceof BillHistoryScreen);
			assertEquals(2, ((UiScreen) h.screen()).rootGroup.size());
			h.key(-7);
			h.await("reports menu", () -> current() instanceof ReportsMenuScreen);

			command(h, StringTable.getString(141));
			String question = StringTable.getString(408) + " " + ItemListScreen.buildMonthTitle() + " "
					+ StringTable.getString(411) + " " + bills + " " + StringTable.getString(407);
			h.await("delete-all question", () -> shows(h, question));
			command(h, StringTable.getString(145));
			h.await("reports menu", () -> current() instanceof ReportsMenuScreen
					&& h.screen() == current().getDisplayable());

			BaseRecord[] left = MBanking.getAppContext().getBillPayments().loadRecords(BillPaymentRecord.class, null);
			assertEquals(1, left.length);
			assertEquals("1111111111111", ((BillPaymentRecord) left[0]).getBillId());
			assertEquals(1, MBanking.getAppContext().getTaliaStore().loadRecords(TaliaTopUpRecord.class, null).length);
			// the bill list of this month is now empty: the month editor and S405
			open(h, bills);
			h.await("no records message", () -> shows(h, StringTable.getString(405)));
			assertTrue(current() instanceof HistoryMonthScreen);

			// read-only: the reports offer the account transfers only
			h.key(-7);
			h.key(-7);
			h.await("reports menu", () -> current() instanceof ReportsMenuScreen);
			h.key(-7);
			h.await("main menu", () -> current() instanceof MainMenuScreen);
			h.onUi(() -> AppState.readOnly = true);
			open(h, StringTable.getString(434));
			h.await("reports menu", () -> current() instanceof ReportsMenuScreen);
			assertEquals(1, ((UiScreen) h.screen()).rootGroup.size());
			assertEquals(StringTable.getString(526), ((ChoiceList) h.screen()).getItemLabel(0));
		} finally {
			h.stop();
		}
	}
}
