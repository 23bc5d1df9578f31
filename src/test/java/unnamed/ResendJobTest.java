package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.HistorySteps.*;


import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 29: a bill payment (job 25, through the UI) is sent while the bank is out of reach, by
 * internet and then by the SMS retry: it stays as "SF" in the bill history. With the bank back,
 * its details offer "Resend" (S434, CardServiceDetailsScreen): the app sends the record's id and type
 * again (ResendRequest) with the retry count + 1, says it waits for the reply, and the bank's answer
 * completes the record. An account transfer whose final reply was lost is resent from its details
 * the same way (TransactionDetailScreen) and completes.
 */
public class ResendJobTest {

	private static BillPaymentRecord stored() {
		BaseRecord[] bills = MBanking.getAppContext().getBillPayments().loadRecords(BillPaymentRecord.class, null);
		assertEquals(1, bills.length);
		return (BillPaymentRecord) bills[0];
	}

	private static AccountTransferRecord transfer() {
		BaseRecord[] transfers = MBanking.getAppContext().getTransferStore().loadRecords(AccountTransferRecord.class, null);
		assertEquals(1, transfers.length);
		return (AccountTransferRecord) transfers[0];
	}

	@Test
	public void failedBillPaymentIsResentFromItsHistoryDetails() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			CardSteps.addCard(h, "6393471234567890");

			// the bank stops: neither its socket nor its SMS link answers
			AppConfig.socketPort = AppHarness.closedPort();
			System.setProperty("mbanking.smsbridge", String.valueOf(AppHarness.closedPort()));
			open(h, StringTable.getString(271));
			h.await("bill payment", () -> current() instanceof BillPaymentScreen);
			h.key(-2);
			h.type("4321");
			h.key(-2);
			h.type("1234567890123");
			h.key(-2);
			h.type("12000");
			command(h, StringTable.getString(151));
			// a connect that fails at once can wake SocketClient before it waits: it then gives up
			// only after its 30 s wait
			for (long end = System.currentTimeMillis() + 35000; !shows(h, StringTable.getString(490))
					&& System.currentTimeMillis() < end;) {
				Thread.sleep(100);
			}
			h.await("SMS retry offered", () -> shows(h, StringTable.getString(490)));
			command(h, StringTable.getString(145));
			h.await("SMS failed", () -> shows(h, StringTable.getString(20)));
			assertEquals("SF", stored().getStatus());
			assertEquals("0", stored().getRetryCount());
			h.key(-7);
			h.await("main menu", () -> current() instanceof MainMenuScreen);

			// the bank is back; the pending payment is resent from its details
			AppConfig.socketPort = h.port;
			System.setProperty("mbanking.smsbridge", String.valueOf(h.bridgePort));
			open(h, StringTable.getString(434));
			h.await("reports menu", () -> current() instanceof ReportsMenuScreen);
			open(h, StringTable.getString(271));
			h.await("bill history", () -> current() instanceof BillHistoryScreen);
			h.key(-5);
			h.await("bill details", () -> shownScreen(h) instanceof BillPaymentDetailsScreen);
			assertTrue(text(h), text(h).contains(StringTable.getString(409)));
			command(h, StringTable.getString(434));
			h.await("resent, waiting for the reply", () -> shows(h, StringTable.getString(488)));
			h.await("the bank's answer to the resend", () -> "F".equals(stored().getStatus()));
			assertEquals("1", stored().getRetryCount());
			assertEquals("105", stored().getResultCode());

			// an account transfer whose final reply (type 7) never came back: its record as it was
			// sent. Its details resend it with the record's type, 6 (TransactionDetailScreen), and the bank
			// answers a resend of a record it has seen with the reply of that record's exchange
			for (int i = 0; i < 3; i++) {
				h.key(-7); // the bill details, the history, the reports
			}
			h.await("main menu", () -> current() instanceof MainMenuScreen);
			focus(h, StringTable.getString(448));
			AccountSteps.addAccounts(h, "101.300.7654321.1", "101.110.1234567.1");
			AccountSteps.sendTransfer(h, "1000");
			AccountSteps.await(h, TransferConfirmScreen.class);
			AccountTransferRecord[] sent = new AccountTransferRecord[1];
			h.onUi(() -> sent[0] = transfer());
			h.key(-6); // confirm: type 24
			h.await("trace number", () -> AccountSteps.message(h).indexOf(StringTable.getString(534)) >= 0);
			h.onUi(() -> MBanking.getAppContext().getTransferStore().save(sent[0])); // as if that reply were lost
			for (int i = 0; i < 3; i++) {
				h.key(-7); // the reply, the statement menu, the accounts
			}
			h.await("main menu", () -> current() instanceof MainMenuScreen);
			open(h, StringTable.getString(434));
			h.await("reports menu", () -> current() instanceof ReportsMenuScreen);
			open(h, StringTable.getString(526));
			h.await("account transfers", () -> current() instanceof AccountTransferHistoryScreen);
			h.key(-5);
			h.await("transfer details", () -> shownScreen(h) instanceof AccountTransferDetailsScreen);
			assertTrue(text(h), text(h).contains(StringTable.getString(435)));
			command(h, StringTable.getString(434));
			h.await("the bank's answer to the resend", () -> "S".equals(transfer().getStatus()));
			assertEquals("1", transfer().getRetryCount());
		} finally {
			h.stop();
		}
	}
}
