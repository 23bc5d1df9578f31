/*
 * Takes a numeric bill id of up to 13 digits. On OK it gives the parent screen a RecordMatchFilter
 * for that id, reloads the parent and returns to it. Cancel returns to the parent without setting
 * a filter.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

public class BillIdSearchScreen extends BaseScreen {
	protected UiForm form;
	protected TextFieldItem billIdField;
	
	protected Command cancelCommand;
	protected Command okCommand;
	
	public BillIdSearchScreen() {
		super();

		this.buildForm();
	}
	
	private void buildForm() {
		this.form = new UiForm("", UiConstants.defaultStyle);
		// Input is limited to 13 characters and numeric entry.
		this.billIdField = new TextFieldItem(StringTable.getString(37), "", 13, TextField.NUMERIC);
		
		okCommand = new Command(StringTable.getString(145), Command.OK, 2);
		cancelCommand = new Command(StringTable.getString(150), Command.BACK, 2);
		
		form.append(billIdField, UiConstants.inputStyle);
		
		form.addCommand(okCommand);
		form.addCommand(cancelCommand);
		form.setCommandListener(this);
		
		this.form.setTitle(StringTable.getString(220));
	}

	public Displayable getDisplayable() {
		return this.form;
	}
	
	public void commandAction(Command command, Displayable d) {
		if (command == cancelCommand) {
			MBanking.getNavigator().navigateTo(this.parentScreen);
		}else if (command == okCommand) {
			try {
				// The parent must be both a BillHistoryScreen and an ItemListScreen. A failed cast
				// is not caught here, because only NoRecordsException is handled.
				BillHistoryScreen parent = (BillHistoryScreen)this.parentScreen;
				// BillHistoryScreen uses this filter for its next load only and then clears it.
				parent.setFilter(new RecordMatchFilter(billIdField.getText()));
				
				((ItemListScreen)this.parentScreen).reload();
				
				// This is reached only after reload returns; if reload throws NoRecordsException,
				// a message is shown instead of navigating.
				MBanking.getNavigator().navigateTo(this.parentScreen);
			} catch (NoRecordsException e) {
				MBanking.getNavigator().showMessage(StringTable.getString(405));
			}
		}
	}
}
