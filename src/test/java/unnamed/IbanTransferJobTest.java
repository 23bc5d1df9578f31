package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.*;

import org.junit.Test;

/**
 * Job 13 from the program's start: the IBAN transfer (S458, S543). A new IBAN destination that
 * fails the mod-97 check is refused (S503); the corrected one is saved and chosen, the inquiry
 * (type 25) opens the confirm screen with the IBAN (IbanTransferConfirmForm), and its confirm (type 26)
 * gets the tracking number (IbanTransferReplyTask).
 */
public class IbanTransferJobTest {

	@Test
	public void badIbanThenNewIbanDestinationAndTransfer() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addAccounts(h, "101.300.7654321.1", "101.110.1234567.1");
			h.onUi(() -> { // a destination saved before
				TransferDestinationRecord saved = new TransferDestinationRecord();
				saved.setDetail("Ali Rezaei");
				saved.setReference("110170000000000000000001");
				AppState.saveRecord(saved, -1);
			});
			IbanTransferForm form = newIbanDestination(h);
			h.type("Sara Ahmadi");
			h.key(-2);
			h.type("580540105180021273113008"); // last digit wrong: fails mod 97
			h.key(-6);
			h.await("bad IBAN", () -> StringTable.getString(503).equals(message(h)));
			h.key(-7);
			h.key(-8);
			h.type("7");
			h.key(-6);
			h.await("back at the form with the new destination", () -> on(h, IbanTransferForm.class) && current() == form
					&& "580540105180021273113007".equals(form.getDestination()));

			h.key(-2);
			h.type("1000");
			h.key(-2);
			h.type("Rent");
			h.key(-6);
			h.key(-5); // send: type 25
			await(h, IbanTransferConfirmForm.class);
			assertTrue(text(h), text(h).indexOf("IR580540105180021273113007") >= 0);
			h.key(-6); // confirm: type 26
			h.await("registration date", () -> message(h).indexOf(StringTable.getString(431)) >= 0);
			assertTrue(message(h), message(h).matches("\\d{4}/\\d\\d/\\d\\d\n(?s).*") && message(h).endsWith(StringTable.getString(506)));
			assertEquals("24999000", ((AccountRecord) AppState.accounts.get("101.110.1234567.1")).getBalance());
		} finally {
			h.stop();
		}
	}
}
