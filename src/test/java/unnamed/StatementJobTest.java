package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 11 from the program's start: the account statement (S458, S536) sends type 9 for the
 * chosen account; the reply (ResponseTask) lists the bank's rows in PagedListScreen2, and the
 * search finds one of them (SearchForm, RecordListScreen4).
 */
public class StatementJobTest {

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

	@Test
	public void statementListsTheBanksRowsAndSearchFindsOne() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			addAccounts(h, "101.300.7654321.1", "101.110.1234567.1");
			h.key(-2);
			h.key(-2);
			h.key(-5);
			h.await("statement and transfer", () -> on(h, ServiceMenuScreen.class));
			h.key(-5);
			h.await("account picker", () -> on(h, StatementListScreen.class));
			h.key(-5); // opens the account list
			h.key(-2);
			h.key(-5); // the current account
			h.key(-6);
			h.key(-5); // send
			h.await("statement rows", () -> on(h, PagedListScreen2.class) && PagedListScreen2.records.size() == 2);
			assertEquals(StringTable.getString(238) + " 101.110.1234567.1", ((Display2) h.screen()).getTitle());
			String rows = shown(h);
			assertTrue(rows, rows.indexOf("Salary") >= 0 && rows.indexOf("Rent") >= 0);

			h.key(-6);
			h.key(-5);
			h.await("search form", () -> on(h, SearchForm.class));
			h.type("Rent");
			h.key(-6);
			h.await("search result", () -> on(h, RecordListScreen4.class));
			rows = shown(h);
			assertTrue(rows, rows.indexOf("Rent") >= 0 && rows.indexOf("Salary") < 0);
		} finally {
			h.stop();
		}
	}
}
