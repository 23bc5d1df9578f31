package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AccountSteps.await;
import static unnamed.AccountSteps.command;
import static unnamed.AccountSteps.message;
import static unnamed.HistorySteps.focus;
import static unnamed.HistorySteps.open;

import org.junit.Test;

/**
 * Job 32: a sub-menu entry added to the main menu (S152, the sub-menu's left soft key) is there
 * right after Back and opens its screen; adding it again says so (S484); the long press's popup
 * goes back with Back; the main menu's own command (S153) removes it.
 */
public class ShortcutJobTest {

	@Test
	public void addOpenAndRemoveAShortcut() throws Exception {
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			final String statements = StringTable.getString(458);
			int fixed = ((ChoiceList) h.screen()).rootGroup.size();
			for (int added = 0; added < 2; added++) {
				open(h, StringTable.getString(448));
				await(h, AccountsMenuScreen.class);
				focus(h, statements);
				h.key(-6);
				h.await("shortcut notice", () -> message(h).indexOf(statements) >= 0);
				assertTrue(message(h), message(h).startsWith(StringTable.getString(added == 0 ? 483 : 484)));
				h.key(-7);
				await(h, AccountsMenuScreen.class);
				h.key(-7);
				await(h, MainMenuScreen.class);
				ChoiceList menu = (ChoiceList) h.screen();
				assertEquals(fixed + 1, menu.rootGroup.size());
				assertEquals(statements, menu.getItemLabel(fixed));
			}

			open(h, statements);
			await(h, StatementTransferMenuScreen.class);
			h.key(-7);
			await(h, MainMenuScreen.class);
			focus(h, statements);
			h.onUi(() -> ((MainMenuScreen) AccountSteps.current()).openSecondaryScreen()); // a long press
			await(h, RemoveShortcutOptionScreen.class);
			h.key(-7); // Back on the popup
			await(h, MainMenuScreen.class);
			command(h, 153);
			h.await("shortcut removed", () -> ((ChoiceList) h.screen()).rootGroup.size() == fixed);
			await(h, MainMenuScreen.class);
		} finally {
			h.stop();
		}
	}
}
