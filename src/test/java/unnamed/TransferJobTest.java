package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 12 from the program's start: a transfer between the user's accounts (S458, S542). Too large
 * an amount gets the bank's short-funds answer to the inquiry (type 6); then the inquiry, the
 * confirm screen (CommandForm, type 24) and the final reply (ResponseProcessor, type 7) show the
 * trace number and move the amount between the local balances.
 */
public class TransferJobTest {

	private static BaseScreen current() {
		return MBanking.getNavigator().getCurrent();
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
	public void shortFundsThenTransferWithTraceNumberAndBalances() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addAccounts(h, "101.300.7654321.1", "101.110.1234567.1");
			h.key(-2);
			h.key(-2);
			h.key(-5);
			h.await("statement and transfer", () -> on(h, ServiceMenuScreen.class));
			h.key(-2);
			h.key(-5);
			h.await("transfer form", () -> on(h, PagedListScreen.class));
			PagedListScreen form = (PagedListScreen) current();
			h.key(-5);
			h.key(-2);
			h.key(-5); // source: the current account (25,000,000)
			h.key(-2); // destination: the savings account (1,200,000)
			h.key(-2);
			edit(h, form.amountField, "30000000");
			h.key(-2);
			edit(h, form.memoField, "Rent");
			h.key(-6);
			h.key(-5); // send
			h.await("short funds", () -> ErrorMessages.describeStatus("13").equals(message(h)));
			h.key(-7);
			h.await("transfer form again", () -> h.screen() == form.getDisplayable());

			h.key(-1);
			edit(h, form.amountField, "1000");
			h.key(-6);
			h.key(-5);
			h.await("confirm screen", () -> on(h, CommandForm.class));
			h.key(-6); // confirm: type 24
			h.await("trace number", () -> message(h).indexOf(StringTable.getString(534)) >= 0);
			assertTrue(message(h), message(h).startsWith("100002"));
			assertEquals("24999000", ((ItemRecord) AppState.accounts.get("101.110.1234567.1")).getLabel());
			assertEquals("1201000", ((ItemRecord) AppState.accounts.get("101.300.7654321.1")).getLabel());
		} finally {
			h.stop();
		}
	}
}
