package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.current;
import static unnamed.CardSteps.*;

import org.junit.Test;

/**
 * Job 25 from the main menu against the stand-in bank: a bill id short of its 13 digits is refused
 * (S37); the full one is paid with the stored card (type 17) and the reply (BillPaymentReplyTask)
 * shows the bank's code.
 */
public class BillPaymentJobTest {

	@Test
	public void billPayment() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addCard(h, "6393471234567890");
			open(h, 271);
			h.await("bill payment", () -> current() instanceof BillPaymentScreen);
			h.key(-2);
			h.type("4321");
			h.key(-2);
			h.type("123456789012");
			h.key(-2);
			h.type("12000");
			h.key(-6); // the options: "next" first
			h.key(-5);
			assertEquals(StringTable.getString(37), message(h, ""));
			h.key(-7);
			h.await("bill payment", () -> h.screen() == current().getDisplayable());
			h.key(-1);
			h.type("3");
			h.key(-6);
			h.key(-5);
			String reply = message(h, StringTable.getString(271));
			assertTrue(reply, reply.contains("100001"));
		} finally {
			h.stop();
		}
	}
}
