package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;

import mobile.banking.MBanking;

/**
 * Steps the account job tests share: what the screen shows, a command of the options menu picked
 * by keys, and the account list reached from the main menu with accounts added as a person adds
 * them.
 */
final class AccountSteps {

	private AccountSteps() {
	}

	static BaseScreen current() {
		return MBanking.getNavigator().getCurrent();
	}

	/** A screen of class c is current and on the display, so keys reach it. */
	static boolean on(AppHarness h, Class<?> c) {
		BaseScreen s = current();
		return c.isInstance(s) && h.screen() == s.getDisplayable();
	}

	/** Waits until a screen of class c is current and on the display. */
	static void await(AppHarness h, Class<?> c) {
		h.await(c.getSimpleName() + " shown", () -> on(h, c));
	}

	/** True while a message titled S<title> is shown. */
	static boolean shows(AppHarness h, int title) {
		return shows(h, StringTable.getString(title));
	}

	/** True while a message titled title is shown; the screen is read once, as it may change. */
	static boolean shows(AppHarness h, String title) {
		Object shown = h.screen();
		return shown instanceof AlertForm && title.equals(((AlertForm) shown).getTitle());
	}

	/** The text of the message shown, else "". */
	static String message(AppHarness h) {
		Object shown = h.screen();
		if (!(shown instanceof AlertForm)) {
			return "";
		}
		return ((TextLabel) field(AlertForm.class, "contentItem", shown)).getText();
	}

	/** Every text of the shown form's current page, cells included, one per line. */
	static String text(AppHarness h) {
		StringBuffer b = new StringBuffer();
		collect(((UiScreen) h.screen()).rootGroup, b);
		return b.toString();
	}

	private static void collect(FieldItem item, StringBuffer b) {
		if (item instanceof Grid) {
			Grid grid = (Grid) item;
			for (int r = 0; r < grid.model.getRows(); r++) {
				for (int c = 0; c < grid.model.getColumns(); c++) {
					Object cell = grid.getCell(r, c);
					b.append(cell instanceof TextLabel ? ((TextLabel) cell).getText() : String.valueOf(cell)).append('\n');
				}
			}
		} else if (item instanceof ItemGroup) {
			for (int i = 0; i < ((ItemGroup) item).size(); i++) {
				collect(((ItemGroup) item).getItem(i), b);
			}
		} else if (item instanceof TextLabel) {
			b.append(((TextLabel) item).getText()).append('\n');
		}
	}

	/**
	 * Fires the command labelled S<label>: the left soft key when it is that command, else from
	 * the options menu the left soft key opens (moving down to it).
	 */
	static void command(AppHarness h, int label) {
		SoftKeyBar bar = ((UiScreen) h.screen()).getSoftKeyBar();
		Command left = (Command) field(SoftKeyBar.class, "primaryCommand", bar);
		if (left != null && left.getLabel().equals(StringTable.getString(label))) {
			h.key(-6);
			return;
		}
		ItemGroup menu = (ItemGroup) field(SoftKeyBar.class, "menuList", bar);
		for (int i = 0; i < menu.size(); i++) {
			if (((ExpandableMenuItem) menu.getItem(i)).menuCommand.getLabel().equals(StringTable.getString(label))) {
				h.key(-6);
				for (int k = 0; k < i; k++) {
					h.key(-2);
				}
				h.key(-5);
				return;
			}
		}
		throw new AssertionError("no command S" + label + " in the menu");
	}

	/** Whether the shown screen offers the command labelled S<label>, on a soft key or in its menu. */
	static boolean offers(AppHarness h, int label) {
		SoftKeyBar bar = ((UiScreen) h.screen()).getSoftKeyBar();
		Object[] menu = bar.commandStore.toArray();
		Command left = (Command) field(SoftKeyBar.class, "primaryCommand", bar);
		boolean found = left != null && left.getLabel().equals(StringTable.getString(label));
		for (int i = 0; i < menu.length; i++) {
			found |= ((Command) menu[i]).getLabel().equals(StringTable.getString(label));
		}
		return found;
	}

	/** Main menu -> accounts (S448, first entry) -> the balance list (S450, first entry). */
	static void openAccountList(AppHarness h) {
		h.key(-5);
		await(h, AccountsMenuScreen.class);
		h.key(-5);
		await(h, AccountListScreen.class);
	}

	/**
	 * On the account list: the add command (S208), the number typed, sent; waits for the bank's
	 * type-4 reply (titled S212) and returns its text, then closes it and goes back to the list.
	 */
	static String addAccount(AppHarness h, String number) {
		command(h, 208);
		await(h, AddAccountScreen.class);
		h.type(number);
		h.key(-6);
		h.await("type-4 reply", () -> shows(h, 212));
		String reply = message(h);
		h.key(-7);
		await(h, AddAccountScreen.class);
		h.key(-7);
		await(h, AccountListScreen.class);
		return reply;
	}

	/**
	 * From the main menu: adds the accounts to the list (S450, type 4), each reply naming its
	 * number, and ends at the Accounts menu (S451).
	 */
	static void addAccounts(AppHarness h, String... numbers) {
		await(h, MainMenuScreen.class);
		openAccountList(h);
		for (int i = 0; i < numbers.length; i++) {
			String reply = addAccount(h, numbers[i]);
			if (reply.indexOf(numbers[i]) < 0) {
				throw new AssertionError("account not added: " + reply);
			}
		}
		h.key(-7);
		await(h, AccountsMenuScreen.class);
	}

	/** From the Accounts menu: the statement and transfer menu (S458), then its entry S<label>, a form of class c. */
	static BaseScreen openTransferForm(AppHarness h, int label, Class<?> c) {
		HistorySteps.open(h, StringTable.getString(458));
		await(h, StatementTransferMenuScreen.class);
		HistorySteps.open(h, StringTable.getString(label));
		await(h, c);
		return current();
	}

	/**
	 * From the Accounts menu: a transfer (S458, S542) of amount from the current account (25,000,000)
	 * to the savings account, sent as an inquiry; returns its form.
	 */
	static AccountTransferScreen sendTransfer(AppHarness h, String amount) {
		AccountTransferScreen form = (AccountTransferScreen) openTransferForm(h, 542, AccountTransferScreen.class);
		h.key(-5);
		h.key(-2);
		h.key(-5); // source: the current account
		h.key(-2); // destination: the savings account
		h.key(-2);
		h.type(amount);
		h.key(-2);
		h.type("Rent");
		h.key(-6);
		h.key(-5); // send
		return form;
	}

	/**
	 * From the Accounts menu: the IBAN transfer (S458, S543) from the current account, its new
	 * destination chosen; returns the form, with the destination's entry form (IbanEntryForm) shown.
	 */
	static IbanTransferForm newIbanDestination(AppHarness h) {
		IbanTransferForm form = (IbanTransferForm) openTransferForm(h, 543, IbanTransferForm.class);
		h.key(-5);
		h.key(-2);
		h.key(-5); // source: the current account (25,000,000)
		h.key(-2);
		h.key(-5);
		h.key(-2);
		h.key(-5); // destination: new
		await(h, IbanEntryForm.class);
		return form;
	}

	static Object field(Class<?> c, String name, Object of) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(of);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
