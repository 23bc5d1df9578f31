package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.HistorySteps.*;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 27 from the main menu: the reports menu (S282) lists the 8 history types; each list shows
 * this month's rows and opens the detail screen of its type; "Change month" (HistoryMonthScreen)
 * shows another month, and a row is deleted through DeleteHistoryRowScreen. The rows are saved through
 * the app's own stores after login (one per type, this month), as the jobs that make them would.
 */
public class HistoryJobTest {

	/** One row of each history type for this month; the amounts 900 + n name them. */
	static void seedHistory() {
		ServiceRegistry stores = MBanking.getAppContext();
		DateUtil.captureCurrentTime();
		AccountTransferRecord account = new AccountTransferRecord();
		account.setYear(DateUtil.year);
		account.setMonth(DateUtil.month);
		account.setDay(DateUtil.day);
		account.setTime("10:20:30");
		account.setAccountNumber("0101234567");
		account.setStatus("S");
		account.setKey("");
		account.setSourceAccount("0101234567");
		account.setDestination("IR062960000000100324200001.");
		account.setAmount("901");
		account.setBranch("");
		account.setReference("");
		stores.getTransferStore().save(account);
		CardBalanceRecord balance = (CardBalanceRecord) stamp(new CardBalanceRecord(), "S");
		balance.setBalance("902");
		stores.getLabeledStore().save(balance);
		BillPaymentRecord bill = (BillPaymentRecord) stamp(new BillPaymentRecord(), "S");
		bill.setBillId("1234567890123");
		bill.setPaymentId("903");
		stores.getBillPayments().save(bill);
		IrancellTopUpRecord irancell = (IrancellTopUpRecord) stamp(new IrancellTopUpRecord(), "S");
		irancell.setSelectedAmount("904");
		stores.getDetailStore().save(irancell);
		TopUpRecord hamrah = (TopUpRecord) stamp(new TopUpRecord(), "S");
		hamrah.setChargeAmount("905");
		stores.getHamrahTopUps().save(hamrah);
		RightelTopUpRecord rightel = (RightelTopUpRecord) stamp(new RightelTopUpRecord(), "S");
		rightel.setChargeAmount("906");
		stores.getRightelStore().save(rightel);
		TaliaTopUpRecord talia = (TaliaTopUpRecord) stamp(new TaliaTopUpRecord(), "S");
		talia.setChargeAmount("907");
		stores.getTaliaStore().save(talia);
		CardTransferRecord card = (CardTransferRecord) stamp(new CardTransferRecord(), "S");
		card.setDestination("5022290000111122");
		card.setTransferAmount("908");
		stores.getCardTransferStore().save(card);
		// a second Talia top-up, in another month of this year
		TaliaTopUpRecord other = (TaliaTopUpRecord) stamp(new TaliaTopUpRecord(), "F");
		other.setMonth(otherMonth());
		other.setChargeAmount("917");
		stores.getTaliaStore().save(other);
	}

	static final int[] LABELS = { 526, 270, 271, 275, 274, 278, 280, 519 };

	@Test
	public void eachHistoryListOpensItsDetailsThenMonthChangeAndRowDelete() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			h.onUi(HistoryJobTest::seedHistory);
			open(h, StringTable.getString(434));
			h.await("reports menu", () -> current() instanceof ReportsMenuScreen);
			assertEquals(StringTable.getString(282), ((UiScreen) h.screen()).getTitle());
			assertEquals(8, ((UiScreen) h.screen()).rootGroup.size());

			Class[] lists = { AccountTransferHistoryScreen.class, CardBalanceHistoryScreen.class, BillHistoryScreen.class,
					IrancellHistoryScreen.class, HamrahHistoryScreen.class, RightelHistoryScreen.class, TaliaHistoryScreen.class,
					CardTransferHistoryScreen.class };
			Class[] details = { AccountTransferDetailsScreen.class, CardBalanceDetailsScreen.class, BillPaymentDetailsScreen.class,
					IrancellTopUpDetailsScreen.class, HamrahTopUpDetailsScreen.class, RightelTopUpDetailsScreen.class, TaliaTopUpDetailsScreen.class,
					CardTransferDetailsScreen.class };
			for (int n = 0; n < LABELS.length; n++) {
				final Class list = lists[n];
				open(h, StringTable.getString(LABELS[n]));
				h.await("history list " + list.getName(), () -> list.isInstance(current()));
				assertEquals(1, ((UiScreen) h.screen()).rootGroup.size());
				h.key(-5);
				final Class detail = details[n];
				h.await("details " + detail.getName(), () -> detail.isInstance(shownScreen(h)));
				assertTrue(text(h), text(h).contains(String.valueOf(901 + n)));
				h.key(-7); // back to the list
				h.await("history list again", () -> h.screen() == current().getDisplayable());
				h.key(-7); // back to the reports
				h.await("reports menu", () -> current() instanceof ReportsMenuScreen);
			}

			// the Talia list of the other month, through "Change month"
			open(h, StringTable.getString(280));
			h.await("Talia history", () -> current() instanceof TaliaHistoryScreen);
			command(h, StringTable.getString(217));
			h.await("month editor", () -> current() instanceof HistoryMonthScreen);
			final int other = Integer.parseInt(otherMonth());
			chooseMonth(h, other);
			h.key(-6);
			h.await("Talia history of the other month", () -> current() instanceof TaliaHistoryScreen);
			assertTrue(((UiScreen) h.screen()).getTitle(),
					((UiScreen) h.screen()).getTitle().endsWith(ItemListScreen.MONTH_NAMES[other]));
			assertEquals(1, ((UiScreen) h.screen()).rootGroup.size());

			// deleting its only row asks first, then the month is empty: back to the reports
			command(h, StringTable.getString(141));
			h.await("delete question", () -> shows(h, StringTable.getString(406)));
			command(h, StringTable.getString(145));
			h.await("reports menu", () -> current() instanceof ReportsMenuScreen && h.screen() == current().getDisplayable());
			BaseRecord[] left = MBanking.getAppContext().getTaliaStore().loadRecords(TaliaTopUpRecord.class, null);
			assertEquals(1, left.length);
			assertEquals("907", ((TaliaTopUpRecord) left[0]).getBillId());

			// the emptied month: the month editor and S405
			open(h, StringTable.getString(280));
			h.await("no records message", () -> shows(h, StringTable.getString(405)));
			assertTrue(current() instanceof HistoryMonthScreen);
		} finally {
			h.stop();
		}
	}
}
