package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import mobile.banking.MBanking;

/**
 * Job 30: the settings command (S279) of an account list form (BalanceInquiryScreen, a
 * PagedListForm) opens PagedListSettingsScreen; rows per page set to 1 leave one account and "More"
 * (S206). The value is saved in the FORM_SETTING store (ListSettingsRecord): loaded back as a new start
 * loads it, it is what a form opened afterwards uses. A transfer form's destination list follows
 * its Settings too, paged over the accounts it lists (type 2 ones are not).
 */
public class RowsPerPageJobTest {

	/** The entries of the account list the form shows. */
	private static String rows(AppHarness h) {
		return rows(h, PagedListForm.class, "listField");
	}

	/** The entries of the form's list held in field name of class c. */
	private static String rows(AppHarness h, Class<?> c, String name) {
		final StringBuffer b = new StringBuffer();
		h.onUi(() -> {
			ChoiceGroup list = (ChoiceGroup) AccountSteps.field(c, name, AccountSteps.current());
			for (int i = 0; i < list.size(); i++) {
				b.append(list.getItemString(i)).append('|');
			}
		});
		return b.toString();
	}

	@Test
	public void rowsPerPageSavedAndUsed() throws Exception {
		// the bank with one more account of the user's, of type 2
		File bank = File.createTempFile("bank", ".txt");
		bank.deleteOnExit();
		String data = new String(Files.readAllBytes(new File("stubs/bank.txt").toPath()), StandardCharsets.UTF_8);
		data += "account|101.200.1111111.1|IR550540102680020811111111|Ali Rezaei|700000|1|2\n";
		Files.write(bank.toPath(), data.getBytes(StandardCharsets.UTF_8));
		System.setProperty("mbanking.bank", bank.getPath());
		AppHarness h = AppHarness.start("mobile.banking.MBanking");
		try {
			AppHarness.loginToMainMenu(h);
			AccountSteps.openAccountList(h);
			AccountSteps.addAccount(h, "101.110.1234567.1");
			AccountSteps.addAccount(h, "101.300.7654321.1");
			h.key(-7);
			h.key(-7);
			AccountSteps.await(h, MainMenuScreen.class);
			h.key(-2);
			h.key(-2);
			h.key(-5); // S441
			AccountSteps.await(h, BalanceInquiryScreen.class);
			String more = "|" + StringTable.getString(206) + "|";
			assertEquals(2, rows(h).split("\\|").length);
			assertTrue(rows(h), !rows(h).endsWith(more));

			AccountSteps.command(h, 279);
			AccountSteps.await(h, PagedListSettingsScreen.class);
			for (int i = 0; i < 2; i++) {
				h.key(-8);
			}
			h.type("1");
			h.key(-6); // OK
			AccountSteps.await(h, BalanceInquiryScreen.class);
			assertEquals(2, rows(h).split("\\|").length);
			assertTrue(rows(h), rows(h).endsWith(more));

			// a new start has the default in memory and loads the stored settings
			h.onUi(() -> {
				ListSettingsRecord.accountPickerPageSize = 10;
				MBanking.getAppContext().getFormSettingStore().loadSettings();
			});
			h.key(-7);
			AccountSteps.await(h, MainMenuScreen.class);
			h.key(-5);
			AccountSteps.await(h, BalanceInquiryScreen.class);
			assertEquals(2, rows(h).split("\\|").length);
			assertTrue(rows(h), rows(h).endsWith(more));

			// a transfer form's Settings reload its destination list too (AccountTransferScreen.reload)
			h.key(-7);
			AccountSteps.await(h, MainMenuScreen.class);
			HistorySteps.open(h, StringTable.getString(448));
			AccountSteps.await(h, AccountsMenuScreen.class);
			h.key(-5);
			AccountSteps.await(h, AccountListScreen.class);
			AccountSteps.addAccount(h, "101.200.1111111.1");
			h.key(-7);
			AccountSteps.await(h, AccountsMenuScreen.class);
			AccountSteps.openTransferForm(h, 542, AccountTransferScreen.class);
			AccountSteps.command(h, 279);
			AccountSteps.await(h, PagedListSettingsScreen.class);
			h.key(-8);
			h.type("2");
			h.key(-6); // OK
			AccountSteps.await(h, AccountTransferScreen.class);
			String to = rows(h, AccountTransferScreen.class, "itemList");
			assertTrue(to, to.split("\\|").length == 2 && to.indexOf(more) < 0);
			h.key(-2);
			h.key(-5);
			h.key(-2);
			h.key(-5); // the second destination, the last row: no "More" to page by
			assertEquals(to, rows(h, AccountTransferScreen.class, "itemList"));
			assertEquals(1, ((ChoiceGroup) AccountSteps.field(AccountTransferScreen.class, "itemList", AccountSteps.current())).getSelectedIndex());
		} finally {
			h.stop();
		}
	}
}
