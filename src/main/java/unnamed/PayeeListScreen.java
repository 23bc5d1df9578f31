/*
 * Shows DataStore.payees, or a notice when the map is empty, and opens the details of the chosen
 * row. showPayees rebuilds the grid and the payees array together, so grid row r + 1 holds
 * payees[r]. LoadPayeesTask calls showPayees to redraw a screen that is already current.
 */
package unnamed;

import java.util.Enumeration;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

/**
 * Lists the entries of DataStore.payees in a two-column grid under a header row. Pay opens
 * PayeeDetailsScreen for the chosen payee.
 */
public class PayeeListScreen extends BaseScreen implements SelectionListener {
    protected UiForm form = new UiForm("", UiConstants.page);
    private PayeeData[] payees;
    /**
     * The field is static, so each new screen replaces the command that commandAction compares
     * against.
     */
    protected static Command payCommand;

    public PayeeListScreen() {
        initUi();

        if (DataStore.payees.size() == 0)
            form.appendText("... " + StringTable.getString(255),
                    UiConstants.notice);
        else
            showPayees();
    }

    private void initUi() {
        backCommand = new Command(StringTable.getString(150), Command.BACK, 2);
        payCommand = new Command(StringTable.getString(247), Command.OK, 1);
        form.addCommand(payCommand);
        form.addCommand(backCommand);
        form.setCommandListener(this);
        form.setTitle(StringTable.getString(455));
    }

    public void commandAction(Command c, Displayable displayable) {
        if (c == payCommand && DataStore.payees.size() > 0) {
            Grid grid = (Grid) ViewUtils.getSelected(form);
            int idx = grid.getSelectedRow();
            // Row 0 is the header, so idx - 1 maps a grid row back to its entry in payees.
            if (idx != 0) {
                MBanking.getNavigator().show(new PayeeDetailsScreen(payees[idx - 1]));
            }
        }
        // Every command, Pay included, is also passed on to the base screen.
        super.commandAction(c, displayable);
    }

    public synchronized void showPayees() {
        form.removeAll();
        Enumeration e = DataStore.payees.elements();
        int size = DataStore.payees.size();
        payees = new PayeeData[size];
        int idx = 0;
        // Two columns, and one row per payee plus the header row; column 0 holds the account
        // number and column 1 the title.
        Grid grid = new Grid(2, size + 1, UiConstants.grid);
        grid.setHasHeader(true);
        grid.setSelectionListener(this);
        grid.setSelectionMode(16);
        grid.setWrapNavigation(true);
        grid.setCellWithStyle(1, 0, StringTable.getString(249), UiConstants.gridCell);
        grid.setCellWithStyle(0, 0, StringTable.getString(246), UiConstants.gridCell);
        while (e.hasMoreElements()) {
            PayeeData payee = (PayeeData) e.nextElement();
            payees[idx] = payee;
            grid.setCellWithStyle(1, idx + 1, ArabicText.encodeDigits(payee.getTitle()), UiConstants.gridCell);
            grid.setCellWithStyle(0, idx + 1, CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(payee.getAccount())), UiConstants.gridCell);
            idx++;
        }
        form.append(grid);
    }

    public Displayable getDisplayable() {
        return form;
    }

    /**
     * Reselecting a row acts the same as pressing Pay.
     */
    public void onReselect() {
        commandAction(payCommand, null);
    }

}
