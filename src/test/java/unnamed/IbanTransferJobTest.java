package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 13 from the program's start: the IBAN transfer (S458, S543). A new IBAN destination that
 * fails the mod-97 check is refused (S503); the corrected one is saved and chosen, the inquiry
 * (type 25) opens the confirm screen with the IBAN (PairRecordRequest), and its confirm (type 26)
 * gets the tracking number (PrettyTextDisplay).
 */
public class IbanTransferJobTest {

	private static BaseScreen current() {
		return MBanking.getNavigator().getCurrent();
	}

	/** The texts the current form shows. */
	private static String shown(AppHarness h) {
		StringBuffer b = new StringBuffer();
		FieldItem[] items = ((Display2) h.screen()).currentItem.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof TextLabel) {
				b.append(((TextLabel) items[i]).getText()).append('\n');
			}
		}
		return b.toString();
	}

	/** The screen of that class is current and shown, so keys reach it. */
	private static boolean on(AppHarness h, Class c) {
		BaseScreen s = current();
		return c.isInstance(s) && h.screen() == s.getDisplayable();
	}

	/** From the main menu: adds the accounts to the list (S450, type 4), ends at the Accounts menu (S451). */
	private static void addAccounts(AppHarness h, String... numbers) {
		h.await("main menu", () -> on(h, MainMenuFactory.class));
		h.key(-5);
		h.key(-5);
		h.await("account list", () -> on(h, RecordListScreen3.class));
		h.key(-6);
		h.key(-5);
		h.await("new account", () -> on(h, NewRecordScreen.class));
		for (int i = 0; i < numbers.length; i++) {
			final String number = numbers[i];
			h.type(number);
			h.key(-6);
			h.await("account added", () -> message(h).indexOf(number) >= 0);
			h.key(-7);
			for (int j = 0; j < number.length(); j++) {
				h.key(-8);
			}
		}
		h.key(-7);
		h.key(-7);
		h.await("accounts menu", () -> on(h, MainMenuScreen.class));
	}

	/** The text of the message shown, else "". */
	private static String message(AppHarness h) {
		Object alert = h.screen();
		if (!(alert instanceof AlertForm)) {
			return "";
		}
		try {
			java.lang.reflect.Field f = AlertForm.class.getDeclaredField("contentForm");
			f.setAccessible(true);
			return ((TextLabel) f.get(alert)).getText();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The native editor a text field opens: the harness's keys do not reach it, so its text is set and Ok pressed. */
	private static void edit(AppHarness h, TextFieldItem field, String text) {
		h.key('0');
		h.await("editor", () -> h.screen() instanceof javax.microedition.lcdui.TextBox);
		h.onUi(() -> {
			javax.microedition.lcdui.TextBox box = (javax.microedition.lcdui.TextBox) h.screen();
			box.setString(text);
			field.commandAction(TextFieldItem.okCommand, box);
		});
	}

	@Test
	public void badIbanThenNewIbanDestinationAndTransfer() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addAccounts(h, "101.300.7654321.1", "101.110.1234567.1");
			h.key(-2);
			h.key(-2);
			h.key(-5);
			h.await("statement and transfer", () -> on(h, ServiceMenuScreen.class));
			h.key(-2);
			h.key(-2);
			h.key(-5);
			h.await("IBAN transfer form", () -> on(h, DetailForm.class));
			DetailForm form = (DetailForm) current();
			h.key(-5);
			h.key(-2);
			h.key(-5); // source: the current account (25,000,000)
			h.key(-2);
			h.key(-5);
			h.key(-2);
			h.key(-5); // destination: new
			h.await("new IBAN", () -> on(h, IbanEntryForm.class));
			h.type("Sara Ahmadi");
			h.key(-2);
			h.type("580540105180021273113008"); // last digit wrong: fails mod 97
			h.key(-6);
			h.await("bad IBAN", () -> StringTable.getString(503).equals(message(h)));
			h.key(-7);
			h.key(-8);
			h.type("7");
			h.key(-6);
			h.await("back at the form with the new destination", () -> on(h, DetailForm.class) && current() == form
					&& "580540105180021273113007".equals(form.getTypeCode()));

			h.key(-2);
			edit(h, form.amountField, "1000");
			h.key(-2);
			edit(h, form.memoField, "Rent");
			h.key(-6);
			h.key(-5); // send: type 25
			h.await("confirm screen", () -> on(h, PairRecordRequest.class));
			assertTrue(shown(h), shown(h).indexOf("IR580540105180021273113007") >= 0);
			h.key(-6); // confirm: type 26
			h.await("tracking number", () -> message(h).indexOf(StringTable.getString(431)) >= 0);
			assertTrue(message(h), message(h).startsWith("100002") && message(h).endsWith(StringTable.getString(506)));
			assertEquals("24999000", ((ItemRecord) AppState.accounts.get("101.110.1234567.1")).getLabel());
		} finally {
			h.stop();
		}
	}
}
