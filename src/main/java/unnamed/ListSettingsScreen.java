package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

/**
 * The settings (S279) of the list screen it was opened from: rows per page. OK stores the value in
 * the parent, which persists it through saveSettings, then reloads the parent and returns to it.
 */
public class ListSettingsScreen extends BaseScreen {
    protected UiForm form;
    protected TextFieldItem pageSizeField;
    protected Command submitCommand;

    public ListSettingsScreen() {
        form = new UiForm(StringTable.getString(279), UiConstants.formStyle);
        pageSizeField = new TextFieldItem(StringTable.getString(239),
                String.valueOf(parentScreen.pageSize), 2, TextField.NUMERIC);
        form.append(pageSizeField, UiConstants.valueFieldStyle);
        backCommand = new Command(StringTable.getString(150), Command.BACK, 2);
        submitCommand = new Command(StringTable.getString(145), Command.OK, 1);
        form.addCommand(backCommand);
        form.addCommand(submitCommand);
        form.setCommandListener(this);
    }

    public Displayable getDisplayable() {
        return form;
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == submitCommand) {
            String text = ArabicText.decodeDigits(pageSizeField.getInputText());
            // An empty or zero value keeps the old page size.
            if (text.length() > 0 && Integer.parseInt(text) > 0) {
                parentScreen.pageSize = Integer.parseInt(text);
                parentScreen.saveSettings();
            }
            reloadParent();
            MBanking.getNavigator().show(parentScreen);
        } else {
            super.commandAction(command, displayable);
        }
    }

    protected void reloadParent() {
        parentScreen.onFocus();
    }
}
