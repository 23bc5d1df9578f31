package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.AccountSteps.*;

import org.junit.Test;

/**
 * Job 10: service S449. An account is picked, the bank lists its cards (type 2, CardServiceListReplyTask),
 * a card is picked (internet) or typed (SMS: 16 digits with the bank's prefix 639347 or 502229)
 * and confirmed (CardRequestConfirmScreen); the bank's type-5 reply is shown.
 */
public class CardServiceJobTest {

	@Test
	public void pickOrTypeACard() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			openAccountList(h);
			addAccount(h, "101.110.1234567.1");
			h.key(-7);
			await(h, AccountsMenuScreen.class);
			h.key(-2);
			h.key(-5);
			await(h, CardAccountMenuScreen.class);

			// internet: the card listed by the bank is picked
			h.key(-5);
			await(h, AlternateOptionScreen.class);
			h.key(-5);
			command(h, 151);
			await(h, CardServiceSelectScreen.class);
			assertEquals("6393471234567890\n", text(h));
			command(h, 149); // more entries: the list grows in place, with no notice over it
			h.await("more entries", () -> on(h, CardServiceSelectScreen.class) && text(h).length() == 34);
			command(h, 151);
			h.await("confirm", () -> h.screen() instanceof AlertForm);
			assertEquals(StringTable.getString(44) + " 6393471234567890 " + StringTable.getString(43), message(h));
			command(h, 145);
			h.await("type-5 reply", () -> shows(h, 449));
			assertEquals(ErrorMessages.describeStatus("1"), message(h));
			h.key(-7);
			await(h, CardServiceSelectScreen.class);
			h.key(-7);
			await(h, CardAccountMenuScreen.class);

			// SMS: the card is typed, and only the bank's own prefixes are taken
			h.onUi(() -> AppConfig.mode = 0);
			h.key(-5);
			await(h, CardServiceAccountScreen.class);
			h.key(-5);
			command(h, 151);
			await(h, CardServiceSelectScreen.class);
			h.type("6037991199887766");
			command(h, 151);
			h.await("prefix refused", () -> h.screen() instanceof AlertForm);
			assertEquals(StringTable.getString(42), message(h));
			h.key(-7);
			await(h, CardServiceSelectScreen.class);
			for (int i = 0; i < 16; i++) {
				h.key(-8);
			}
			h.type("5022291111222233");
			command(h, 151);
			h.await("confirm", () -> h.screen() instanceof AlertForm);
			assertEquals(StringTable.getString(44) + " 5022291111222233 " + StringTable.getString(43), message(h));
			command(h, 145);
			h.await("type-5 reply", () -> shows(h, 449));
			assertEquals(ErrorMessages.describeStatus("1"), message(h));
			h.key(-7);
			await(h, CardServiceSelectScreen.class);
			for (Class<?> back : new Class<?>[] {CardAccountMenuScreen.class, AccountsMenuScreen.class, MainMenuScreen.class}) {
				h.key(-7);
				await(h, back);
			}
		} finally {
			h.stop();
		}
	}
}
