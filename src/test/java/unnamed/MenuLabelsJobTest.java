package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 31: every label of Navigator's table names a class of the project whose screen opens as
 * the menus open it (a card service without a stored card stops at EmptyListException, which the
 * menus show as S267). Then two of them against the bank: the balance inquiry (S441, type 11,
 * BalanceTask) and the bill inquiry (S442, type 12, BillInquiryReplyTask), after its 13-digit check.
 */
public class MenuLabelsJobTest {

	private static final int[] LABELS = {448, 454, 441, 447, 444, 445, 279, 434, 536, 542, 543, 453, 452, 450,
			449, 458, 266, 270, 276, 271, 273, 283, 275, 274, 278, 280, 108, 122};

	/** The menus: an entry opens on fire, and no other command stands for that. */
	private static final Class<?>[] MENUS = {AccountsMenuScreen.class, PayeesMenuScreen.class, ChequeMenuScreen.class,
			StatementTransferMenuScreen.class, TopUpMenuScreen.class, CardAccountMenuScreen.class};

	@Test
	public void everyLabelOpensItsScreenAndTheInquiriesReachTheBank() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			AccountSteps.openAccountList(h);
			AccountSteps.addAccount(h, "101.110.1234567.1");
			h.key(-7);
			h.key(-7);
			AccountSteps.await(h, MainMenuScreen.class);
			assertFalse("the main menu offers Select", AccountSteps.offers(h, 141));

			for (int i = 0; i < LABELS.length; i++) {
				final Class<?> c = Navigator.findClass(StringTable.getString(LABELS[i]));
				assertNotNull("S" + LABELS[i], c);
				final Object[] opened = new Object[1];
				h.onUi(() -> {
					try {
						BaseScreen screen = (BaseScreen) c.newInstance();
						MBanking.getNavigator().show(screen);
						opened[0] = screen;
					} catch (Throwable e) {
						opened[0] = e;
					}
				});
				if (java.util.Arrays.asList(MENUS).contains(c)) {
					AccountSteps.await(h, c);
					assertFalse(c.getName() + " offers Select, which does nothing", AccountSteps.offers(h, 141));
				}
				if (opened[0] instanceof EmptyListException) {
					assertTrue(c.getName(), BaseFormScreen.class.isAssignableFrom(c));
				} else {
					assertTrue(c.getName() + ": " + opened[0], opened[0] instanceof BaseScreen);
					AccountSteps.await(h, c);
				}
				h.onUi(() -> MBanking.getNavigator().show(MainMenuScreen.getMainMenu()));
				AccountSteps.await(h, MainMenuScreen.class);
			}

			h.key(-2);
			h.key(-2);
			h.key(-5); // S441
			AccountSteps.await(h, BalanceInquiryScreen.class);
			AccountSteps.command(h, 151);
			h.await("type-11 reply", () -> AccountSteps.shows(h, 441));
			assertTrue(AccountSteps.message(h), AccountSteps.message(h).contains("25,000,000"));
			h.key(-7); // the reply closed: the menu the inquiry was opened from
			AccountSteps.await(h, MainMenuScreen.class);

			for (int i = 2; i < 13; i++) { // the menu keeps its focus on S441
				h.key(-2);
			}
			h.key(-5); // S442
			AccountSteps.await(h, BillInquiryScreen.class);
			h.type("123456789012");
			h.key(-6);
			h.await("12 digits refused", () -> h.screen() instanceof AlertForm);
			assertEquals(StringTable.getString(37), AccountSteps.message(h));
			h.key(-7);
			AccountSteps.await(h, BillInquiryScreen.class);
			h.type("3");
			h.key(-6);
			h.await("type-12 reply", () -> AccountSteps.shows(h, 442));
			assertTrue(AccountSteps.message(h), AccountSteps.message(h).contains("120000"));
		} finally {
			h.stop();
		}
	}
}
