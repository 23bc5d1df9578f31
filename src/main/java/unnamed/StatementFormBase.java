/*
 * Statement request form: it adds a last-result command and a title, rejects account types 2 and 3
 * in accepts, and on submit takes the app store, clears the previous rows and sends in the
 * background. After a send the next screen is a StatementResultScreen labelled with the request's
 * value; failures return to this form, no success message is shown and no SMS retry is offered.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public abstract class StatementFormBase extends PagedListForm {

	private Command lastResultCommand = new Command(StringTable.getString(143), Command.OK, 3);

	public StatementFormBase() {
		form.addCommand(lastResultCommand);
		form.setTitle(StringTable.getString(238));
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == lastResultCommand) {
			// The last-result command opens a new StatementResultScreen only when records exist. Otherwise
			// it does nothing.
			if (StatementResultScreen.records.size() > 0) {
				MBanking.getNavigator().show(new StatementResultScreen(null));
			}
		} else {
			super.commandAction(command, displayable);
		}
	}

	protected StoredRequestRecord createRecord() {
		// Type 9 keeps the record's key (RequestScreen.fillRecord), so the record brings its own.
		RequestRecord record = new RequestRecord();
		record.setKey(new String(Codec.encode(CryptoUtil.randomBytes(128))));
		return record;
	}

	protected void submit() {

		store = MBanking.getAppContext().getStore();
		StatementResultScreen.records.clear();
		sendInBackground();
	}

	protected BaseScreen getNextScreen() {
		// request must be a KeyedValue, as StatementListScreen creates it, or this cast throws.
		return new StatementResultScreen(ArabicText
				.encodeDigits(((KeyedValue) request).getValue()));
	}

	protected boolean accepts(AccountRecord account) {
		if ((account.getAccountType().equals("2"))
				|| (account.getAccountType().equals("3"))) {
			return false;
		}
		return true;
	}

	protected BaseScreen getReturnScreen() {
		return this;
	}

	public void showSuccessMessage() {
	}

	protected boolean canRetry() {
		return false;
	}
}
