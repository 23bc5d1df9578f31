package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

/**
 * The statement rows of the last reply (records, keyed 1 to n), pageSize rows a page. More turns
 * the page and wraps to the first; Search opens SearchForm over the rows.
 */
public class StatementResultScreen extends BaseScreen {

	/**
	 * Filled by StatementReplyTask. Static, so the last result can be shown again.
	 */
	public static Hashtable records = new Hashtable();

	/**
	 * The account of the last statement; a null account keeps it.
	 */
	private static String account = "";

	protected UiForm listForm;
	protected Command searchCommand;
	protected Command moreCommand;
	private int pageIndex = 0;

	public StatementResultScreen(String account) {
		if (account != null)
			StatementResultScreen.account = account;
		listForm = new UiForm("", UiConstants.page);
		backCommand = new Command(StringTable.getString(150), Command.BACK, 2);
		searchCommand = new Command(StringTable.getString(220), Command.SCREEN, 2);
		moreCommand = new Command(StringTable.getString(206), Command.SCREEN, 3);
		listForm.addCommand(backCommand);
		listForm.addCommand(searchCommand);
		listForm.setCommandListener(this);
		addSettingsCommand();
		rebuildPage(false);
	}

	public Displayable getDisplayable() {
		return listForm;
	}

	protected Hashtable getRecords() {
		return records;
	}

	protected String getHeaderText() {
		return StringTable.getString(238) + " " + account;
	}

	/**
	 * keepPage false goes back to the first page. Each row shows its amount and its kind (deposit
	 * or withdrawal), then its date and its note where the Display settings (OptionSelectionForm)
	 * ask for them.
	 */
	public synchronized void rebuildPage(boolean keepPage) {
		Hashtable rows = getRecords();
		int size = rows.size();
		if (!keepPage || pageIndex * pageSize >= size)
			pageIndex = 0;
		listForm.removeAll();
		listForm.setTitle(getHeaderText());
		// countSelected builds the options on first use; the flags are: show date, show description
		OptionSelectionForm.countSelected();
		boolean[] show = OptionSelectionForm.getSelection();
		for (int i = pageIndex * pageSize; i < Math.min((pageIndex + 1) * pageSize, size); i++) {
			StatementRow row = (StatementRow) rows.get(new Integer(i + 1));
			StringBuffer text = new StringBuffer()
					.append(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(row.getAmount())))
					.append('\n').append(" :").append(StringTable.getString(row.getStatus() == 0 ? 229 : 232));
			if (show[0])
				text.append('\n').append(ArabicText.encodeDigits(row.getDate()));
			if (show[1])
				text.append('\n').append(row.getNote());
			listForm.appendText(text.toString(), UiConstants.formTextStyle);
		}
		// More is offered only while the rows do not fit on one page.
		listForm.removeCommand(moreCommand);
		if (size > pageSize)
			listForm.addCommand(moreCommand);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == moreCommand) {
			pageIndex++;
			rebuildPage(true);
		} else if (command == searchCommand) {
			MBanking.getNavigator().show(new SearchForm());
		} else {
			super.commandAction(command, displayable);
		}
	}

	protected void onFocus() {
		rebuildPage(false);
	}

	protected int getSavedPageSize() {
		// Reads back the value saveSettings stores in ListSettingsRecord.statementPageSize.
		return ListSettingsRecord.statementPageSize;
	}

	protected void saveSettings() {
		ListSettingsRecord.statementPageSize = pageSize;
		super.saveSettings();
	}

	protected BaseScreen createSettingsScreen() {
		return new OptionSelectionForm();
	}
}
