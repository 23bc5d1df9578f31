package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

/**
 * Picks the month the history lists show (S217). OK replaces ItemListScreen.session; a list it
 * was opened from is reloaded, and an empty month shows S405 over this screen.
 */
public class HistoryMonthScreen extends BaseScreen {
    protected UiForm form;
    protected ChoiceGroup monthList;
    protected TextFieldItem yearField;
    protected Command submitCommand;

    public HistoryMonthScreen() {
        // Every list creates the session before this screen can open.
        HistoryMonth current = ItemListScreen.session.getMonth();
        form = new UiForm(StringTable.getString(217), UiConstants.formStyle);
        monthList = new ChoiceGroup("", Choice.POPUP, UiConstants.choiceGroupStyle);
        // MONTH_NAMES[1..12] are the month names; choice i is month i + 1.
        for (int i = 1; i < ItemListScreen.MONTH_NAMES.length; i++) {
            monthList.appendLabel(ItemListScreen.MONTH_NAMES[i], null, UiConstants.choiceItemStyle);
        }
        if (current.getMonth().length() > 0) {
            monthList.setSelectedIndex(Integer.parseInt(current.getMonth()) - 1, true);
        }
        yearField = new TextFieldItem(StringTable.getString(462), current.getYear(), 4, TextField.NUMERIC);
        form.append(monthList, UiConstants.choiceGroupStyle);
        form.append(yearField, UiConstants.inputStyle);
        backCommand = new Command(StringTable.getString(150), Command.BACK, 2);
        submitCommand = new Command(StringTable.getString(145), Command.OK, 1);
        form.addCommand(backCommand);
        form.addCommand(submitCommand);
        form.setCommandListener(this);
    }

    public Displayable getDisplayable() {
        return form;
    }

    /**
     * Month and year are plain decimal strings without zero padding, as DateUtil writes them.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == submitCommand) {
            String year = ArabicText.decodeDigits(yearField.getInputText());
            if (year.length() == 0) {
                year = ItemListScreen.session.getMonth().getYear();
            }
            String month = String.valueOf(monthList.getSelectedIndex() + 1);
            ItemListScreen.session = new MonthFilter(new HistoryMonth(month, year));
            if (parentScreen instanceof ItemListScreen) {
                try {
                    ((ItemListScreen) parentScreen).reload();
                    MBanking.getNavigator().show(parentScreen);
                } catch (NoRecordsException e) {
                    MBanking.getNavigator().showMessage(StringTable.getString(405));
                }
            } else {
                MBanking.getNavigator().show(parentScreen);
            }
        } else {
            super.commandAction(command, displayable);
        }
    }
}
