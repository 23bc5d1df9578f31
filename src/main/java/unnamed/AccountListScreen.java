/*
 * Shows the accounts in AppState.itemRecords, filtered by AccountTypeScreen.selectedType, as tabs
 * of pageSize grids, one grid per account with its number and balance. loadRecords feeds both
 * updateCommands, which adds or removes the action commands, and populate, which rebuilds the
 * tabs. Each call to loadRecords replaces items, and getSelected indexes that vector by tab and
 * focus. The details, new and remove commands open other screens. submit sends an
 * AccountInquiryRequest for the selected account through sendInBackground, and both the next and
 * the return screen are this one.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class AccountListScreen extends RequestScreen implements RepeatPositionListener
{
    /**
     * One tab per page; each tab holds up to pageSize grids.
     */
    public TabbedForm list;

    /**
     * The filtered accounts in display order; getSelected and onRepeat rely on it matching the
     * grids on the form.
     */
    protected Vector items;

    /**
     * Doubles as a marker: non-null means the confirm, details and remove commands are on the
     * form.
     */
    protected Command detailCommand;

    protected Command newCommand;

    /**
     * Created only in userMode 1, so it stays null otherwise.
     */
    protected Command removeAccountCommand;
    public AccountListScreen()
    {
        // Starts on the first tab with the first row focused.
        populate(false);
    }

    public Displayable getDisplayable()
    {
        return this.list;
    }

    protected void buildForm()
    {
        this.list = new TabbedForm(StringTable.getString(238), new String[]{""}, null, UiConstants.tabStyle);

        updateCommands();
        this.list.addCommand(this.backCommand);
        this.list.setChangeListener(this);
        this.list.setTitle(StringTable.getString(450));
        this.list.setCommandListener(this);
        addSettingsCommand();
    }

    /**
     * On an empty list the action commands are removed, to be added again once records return; the
     * new command is added once in finally either way.
     */
    protected void updateCommands()
    {
        try
        {
            this.items = loadRecords();
            // Without this check a refresh would add the same commands a second time.
            if (this.detailCommand == null)
            {
                this.detailCommand = new Command(StringTable.getString(202), Command.OK, 1);
                this.list.addCommand(this.confirmCommand);
                this.list.addCommand(this.detailCommand);
                if (AppState.userMode == 1)
                {
                    this.removeAccountCommand = new Command(StringTable.getString(190), Command.OK, 3);
                    this.list.addCommand(this.removeAccountCommand); }
            }
        }
        catch (NoAccountsException e) {
            // Removes only what was added; detailCommand is cleared so a later refresh with
            // records adds the commands again.
            if (this.detailCommand != null)
            {
                this.list.removeCommand(this.confirmCommand);
                this.list.removeCommand(this.detailCommand);
                if (this.removeAccountCommand != null)
                    this.list.removeCommand(this.removeAccountCommand);
                this.detailCommand = null;
            }
        }
        finally
        {
            // The new command is created once and is shown only in userMode 1 or when
            // AppState.restricted is false.
            if ((this.newCommand == null) && ((AppState.userMode == 1) || (!AppState.restricted)))
            {
                this.newCommand = new Command(StringTable.getString(208), Command.OK, 4);
                this.list.addCommand(this.newCommand);
            }
        }
    }

    /**
     * Reads the shared value that saveSettings just set to pageSize.
     */
    protected int getSavedPageSize()
    {
        return ListSettingsRecord.accountPageSize;
    }

    protected void saveSettings()
    {
        // Must be set before super.saveSettings, which may read it through getSavedPageSize.
        ListSettingsRecord.accountPageSize = this.pageSize;
        super.saveSettings();
    }

    protected String getSecondaryLabel()
    {
        return StringTable.getString(212);
    }

    /**
     * Commands are updated first, then the tabs are rebuilt from the first tab.
     */
    public void refresh()
    {
        updateCommands();
        populate(false);
    }

    /**
     * Each return to this screen rebuilds the list and resets the position to the first tab.
     */
    protected void onFocus()
    {
        populate(false);
    }

    /**
     * The flag keeps its default, FLAG_ON, so the key ends in "#1#".
     */
    protected BankRequest createRequest()
    {
        AccountInquiryRequest flagged = new AccountInquiryRequest();
        flagged.setValue(getSelected().getAccountNumber());
        return flagged;
    }

    public void commandAction(Command command, Displayable displayable)
    {
        if (command == this.detailCommand)
            MBanking.getNavigator().show(new AccountDetailsScreen(getSelected()));
        else if (command == this.newCommand)
            if (AppState.userMode == 1)
                MBanking.getNavigator().show(new AddAccountScreen());
            else
                try
                {
                    MBanking.getNavigator().show(new FetchAccountsScreen());
                }
                catch (NoAccountsException e)
                {
                    MBanking.getNavigator().showMessage(StringTable.getString(159));
                }
        else if (command == this.removeAccountCommand)
        {
            AccountRecord selected = getSelected();
            // Records with id -1 are not removed; a message is shown instead.
            if (selected != null)
                if (selected.getId() != -1)
                    MBanking.getNavigator().show(new RemoveAccountScreen(this, new StringBuffer().append(StringTable.getString(192)).append(" ").append(ArabicText.encodeDigits(selected.getAccountNumber())).append(" ").append(StringTable.getString(191)).toString(), selected));
                else
                    MBanking.getNavigator().showMessage(StringTable.getString(157));
        }
        else {
            super.commandAction(command, displayable);
        }
    }

    /**
     * Maps the visible position to items: with pageSize 5, tab 2 and focus 3, the position is 2 *
     * 5 + 3 = 13. A focus of -1 counts as the first row. A position past the end of items throws
     * ArrayIndexOutOfBoundsException.
     */
    private AccountRecord getSelected()
    {
        int tab = this.list.getSelectedIndex();
        int index = this.list.rootGroup.getFocusIndex();
        if (index == -1)
            index = 0;
        int position = tab * this.pageSize + index;
        return (AccountRecord) this.items.elementAt(position);
    }

    protected StoredRequestRecord createRecord()
    {
        return new RequestRecord();
    }

    /**
     * store and record are set before sendInBackground, which uses them.
     */
    protected void submit()
    {
        this.store = MBanking.getAppContext().getSentRequestStore();
        this.request = createRequest();
        this.record = createRecord();
        sendInBackground();
    }

    protected BaseScreen getNextScreen()
    {
        return this;
    }

    /**
     * Rebuilds the tabs but keeps the current tab and focused row.
     */
    public void reload()
    {
        populate(true);
    }

    private void populate(boolean keepPosition)
    {
        Vector records = null;
        try
        {
            // An empty or fully filtered list leaves records null: one untitled tab shows a
            // message chosen by userMode, and the method returns.
            records = loadRecords();
        }
        catch (NoAccountsException e)
        {
            this.list.clearTabs();
            this.list.addTab("", null, UiConstants.tabStyle);
            if (AppState.userMode == 1)
                this.list.appendText(StringTable.getString(167), UiConstants.messageStyle);
            else {
                this.list.appendText(StringTable.getString(160), UiConstants.messageStyle);
            }
            this.list.selectTab(0);
            ViewUtils.selectItem(this.list, 0);
        }
        if (records == null) {
            return;
        }
        int size = records.size();
        int tab;
        int index;
        if (keepPosition)
        {
            // The position is read before clearTabs removes the tabs it comes from.
            tab = this.list.getSelectedIndex();
            index = this.list.rootGroup.getFocusIndex();
            if (index == -1)
                index = 0;
        }
        else {
            this.list.selectTab(0);
            tab = 0;
            index = 0;
        }
        this.list.clearTabs();
        // Ceiling division: 12 accounts with pageSize 5 give (11 + 5) / 5 = 3 tabs. size is at
        // least 1 here, because loadRecords throws on an empty list.
        String[] pages = new String[(size - 1 + this.pageSize) / this.pageSize];
        for (int t = 0; t < pages.length; t++)
            this.list.addTab(new StringBuffer().append(ArabicText.encodeNumber(t + 1)).append(" ").append(StringTable.getString(239)).toString(), null, UiConstants.tabStyle);

        // page starts at -1 so that i = 0 moves it to tab 0; i = 5 with pageSize 5 moves it to tab
        // 1.
        int page = -1;
        for (int i = 0; i < size; i++)
        {
            if (i % this.pageSize == 0)
                page++;
            AccountRecord record = (AccountRecord) records.elementAt(i);
            Grid grid = new Grid(1, 2, UiConstants.gridStyle);
            // The account number is centred in 20 columns above its label; the second cell holds
            // the balance and currency name.
            grid.setCellWithStyle(0, 0, new StringBuffer().append(center(ArabicText.encodeDigits(record.getAccountNumber()), 20)).append('\n').append(":").append(StringTable.getString(207)).toString(), UiConstants.cellStyle);
            grid.setCellWithStyle(0, 1, new StringBuffer().append(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(record.getBalance()))).append('\n').append(":").append("(").append(CodeUtils.currencyName(record.getCurrencyCode())).append(") ").append(StringTable.getString(169)).toString(), UiConstants.cellStyle);

            grid.setSelectionMode(16);
            grid.setHasHeader(true);
            grid.setScrollLocked(true);
            this.list.addItem(page, grid);
        }
        // Puts back the tab and row chosen above: the saved position for reload, the first row
        // otherwise.
        this.list.selectTab(tab);
        ViewUtils.selectItem(this.list, index);
    }

    /**
     * Changes only the balance cell of the focused grid on screen; the record is untouched, and
     * the next populate restores the balance.
     */
    public void showSuccessMessage()
    {
        Grid grid = (Grid) ViewUtils.getSelected(this.list);
        grid.setCellWithStyle(0, 1, new StringBuffer().append("... ").append(StringTable.getString(213)).toString(), UiConstants.cellStyle);
    }

    /**
     * "-1" means no currency filter. Also replaces this.items. Throws NoAccountsException,
     * undeclared, when the store is empty or nothing matches.
     */
    protected Vector loadRecords()
    {
        try {
            Vector records = new Vector();
            // items is replaced before any check, so when NoAccountsException is thrown, items is
            // an empty vector.
            this.items = records;
            if (AppState.itemRecords.size() == 0)
                throw new NoAccountsException();
            Enumeration enumeration = AppState.itemRecords.elements();
            while (enumeration.hasMoreElements())
            {
                AccountRecord record = (AccountRecord) enumeration.nextElement();
                // A selectedType of "-1" keeps every account; any other value keeps only the
                // accounts whose type text is equal to it.
                if (!AccountTypeScreen.selectedType.equals("-1"))
                {
                    if (record.getAccountType().equals(AccountTypeScreen.selectedType))
                        records.addElement(record);
                } else
                    records.addElement(record);
            }
            if (this.items.size() == 0)
                throw new NoAccountsException();
            return this.items;
        }
        catch (Throwable thrown)
        {
            // NoAccountsException and any other throwable pass through unchanged, even though
            // neither is declared.
            throw rethrow(thrown);
        }
    }

    /**
     * Each pass adds one space on each side: an 8-character number with width 20 gets padding 6,
     * giving 20 characters. Text longer than width gets a negative padding and comes back
     * unchanged.
     */
    private String center(String text, int width)
    {
        int padding = (width - text.length()) / 2;
        for (int i = 0; i < padding; i++)
            text = new StringBuffer().append(" ").append(text).append(" ").toString();
        return text;
    }

    protected BaseScreen getReturnScreen()
    {
        return this;
    }

    /**
     * Ignored when the list is empty; otherwise it acts like the details command.
     */
    public void onRepeat(int x, int y)
    {
        if ((this.items == null) || (this.items.size() == 0))
            return;
        commandAction(this.detailCommand, null);
    }

    /**
     * The settings screen sets the type filter that loadRecords reads.
     */
    protected BaseScreen createSettingsScreen()
    {
        return new AccountTypeScreen();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
            throws T
    {
        // The cast to T is unchecked, so the throwable is thrown as it is; the method never
        // returns, and callers write throw before the call only to end their own flow.
        throw (T) thrown;
    }
}
