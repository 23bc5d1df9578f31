package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 14 from the program's start: after an IBAN transfer (job 13), its row in the account
 * transfers history (S434, S526) opens DetailScreen2, whose follow-up command (S412) sends type 20
 * (DetailScreen, SearchCriteria); the reply (EncryptedMessageFetcher) shows the bank's state of
 * the transfer and stores it in the transfer's record.
 */
public class FollowUpJobTest {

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
	public void followUpOfAnIbanTransferShowsItsState() throws Exception {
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
			h.key(-5); // source: the current account
			h.key(-2);
			h.key(-5);
			h.key(-2);
			h.key(-5); // destination: new
			h.await("new IBAN", () -> on(h, IbanEntryForm.class));
			h.type("Sara Ahmadi");
			h.key(-2);
			h.type("580540105180021273113007");
			h.key(-6);
			h.await("back at the form", () -> on(h, DetailForm.class) && current() == form);
			h.key(-2);
			edit(h, form.amountField, "1000");
			h.key(-6);
			h.key(-5);
			h.await("confirm screen", () -> on(h, PairRecordRequest.class));
			h.key(-6);
			h.await("tracking number", () -> message(h).indexOf(StringTable.getString(431)) >= 0);
			h.key(-7);
			h.key(-7);
			h.key(-7);
			h.await("main menu", () -> on(h, MainMenuFactory.class));
			for (int i = 0; i < 7; i++) {
				h.key(-2);
			}
			h.key(-5);
			h.await("reports", () -> on(h, MainMenuScreen3.class));
			h.key(-5);
			h.await("account transfers of this month", () -> on(h, RecordListScreen.class));
			h.key(-5);
			h.await("transfer details", () -> shown(h).indexOf("IR580540105180021273113007") >= 0);
			h.key(-6); // follow up: type 20
			h.await("state of the transfer", () -> message(h).endsWith(StringTable.getString(412)));
			assertEquals(ErrorMessages.describeStatus("1") + "\n:" + StringTable.getString(412), message(h));
		} finally {
			h.stop();
		}
	}
}
