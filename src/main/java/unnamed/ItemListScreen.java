package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public abstract class ItemListScreen extends ChoiceListScreen {

  protected BaseRecord[] items;
  private Command monthCommand;
  private Command reloadCommand;

  public static MonthFilter session;

  protected static boolean showSearchTitle;

  /**
   * This is indexed by the parsed age code. Index 0 is empty. A code outside 0..12 throws
   * ArrayIndexOutOfBoundsException, and a non-numeric code throws NumberFormatException.
   */
  public final static String[] MONTH_NAMES = { "", StringTable.getString(414),
      StringTable.getString(418), StringTable.getString(419), StringTable.getString(420),
      StringTable.getString(421), StringTable.getString(422), StringTable.getString(423),
      StringTable.getString(424), StringTable.getString(425), StringTable.getString(415),
      StringTable.getString(416), StringTable.getString(417) };

  protected abstract BaseScreen createItemScreen(TransactionRecord record);

  protected abstract BaseRecord[] loadItems();

  protected abstract DataStore createItemList();

  /**
   * initSession must come before reload, because populateList builds the title from the session.
   * An empty load throws NoRecordsException, so construction fails.
   */
  public ItemListScreen() throws NoRecordsException {

    initSession();

    reload();

    monthCommand = new Command(StringTable.getString(217), Command.ITEM, 2);
    reloadCommand = new Command(StringTable.getString(427), Command.ITEM, 3);

    form.addCommand(monthCommand);
    form.addCommand(reloadCommand);

  }

  /**
   * items is replaced only when the load returns at least one record. On an empty load the old
   * list stays and NoRecordsException is thrown.
   */
  public void reload() throws NoRecordsException {
    BaseRecord[] loaded = loadItems();

    if (loaded.length > 0) {
      items = loaded;
      populateList();
    } else
      throw new NoRecordsException();

  }

  /**
   * The session is created only once. Later calls only reset showSearchTitle. The current time
   * is captured first if DateUtil.year has not been set.
   */
  public static void initSession() {

    showSearchTitle = false;

    if (session == null) {

      if (DateUtil.year == null)
        DateUtil.captureCurrentTime();

      HistoryMonth month = new HistoryMonth(DateUtil.month, DateUtil.year);

      session = new MonthFilter(month);
    }

  }

  /**
   * Each row reads "currency - name/value/unit". The labels W, S, F, SF and IF get their icon; any
   * other label a plain row, so row i stays items[i].
   */
  protected void populateList() {
    TransactionRecord record;

    int count = items.length;
    StringBuffer row;

    form.deleteAll();

    for (int idx = 0; idx < count; idx++) {
      record = (TransactionRecord) items[idx];

      row = new StringBuffer().append(record.getTime()).append(" - ").append(record.getYear()).append("/").append(record.getMonth()).append("/")
          .append(record.getDay());

      // In mode 1 the whole row text goes through ArabicText.encodeDigits.
      if (AppState.rtlMode == 1) {
        String desc = ArabicText.encodeDigits(row.toString());
        row = new StringBuffer().append(desc);
      }

      if (record.getLabel().equals("W")) {

        form.appendNamedItem(row.toString(), null, UiConstants.iconWarning);
      } else if (record.getLabel().equals("S")) {

        form.appendNamedItem(row.toString(), null, UiConstants.iconSuccess);
      } else if (record.getLabel().equals("F") || record.getLabel()
          .equals("SF") || record.getLabel().equals("IF")) {

        form.appendNamedItem(row.toString(), null, UiConstants.iconFailure);
      } else {

        form.appendNamedItem(row.toString(), null, UiConstants.menuItemStyle);
      }
    }

    form.setTitle(buildTitle());

  }

  /**
   * When showSearchTitle is set, a fixed string replaces the user title. In mode 1, string 428
   * is added after the user title.
   */
  public static String buildTitle() {
    if (showSearchTitle)
      return StringTable.getString(221);

    if (AppState.rtlMode == 1) {
      StringBuffer title = new StringBuffer().append(buildMonthTitle()).append(" ").append(StringTable.getString(428));

      return title.toString();
    } else
      return buildMonthTitle();

  }

  public static String buildMonthTitle() {

    String ageCode = "";
    StringBuffer userTitle;

    // In mode 1 the age part comes before the name, and string 222 follows the name. Otherwise
    // string 222 comes first and the age part last. With an empty age code only the name part is
    // left, plus a single space.
    if (AppState.rtlMode == 1) {

      String userName = ArabicText.encodeDigits(session.getMonth().getYear());

      userName = new StringBuffer().append(userName).append(" ").append(StringTable.getString(222)).toString();

      if (session.getMonth().getMonth().length() > 0) {

        ageCode = new StringBuffer().append(MONTH_NAMES[Integer.parseInt(session.getMonth().getMonth())]).append(" ").append(StringTable.getString(218)).toString();

      }

      userTitle = new StringBuffer().append(ageCode).append(" ").append(userName);

    } else {
      String userName = new StringBuffer().append(StringTable.getString(222)).append(" ").append(session.getMonth().getYear()).toString();

      if (session.getMonth().getMonth().length() > 0) {
        ageCode = new StringBuffer().append(StringTable.getString(218)).append(" ").append(MONTH_NAMES[Integer.parseInt(session.getMonth().getMonth())]).toString();

      }
      userTitle = new StringBuffer().append(userName).append(" ").append(ageCode);
    }

    return userTitle.toString();
  }

  public void commandAction(Command cmd, Displayable source) {
    int index;
    TransactionRecord record;

    if (cmd == deleteCommand) {
      index = form.getSelectedIndex();
      record = (TransactionRecord) items[index];

      MBanking.getNavigator().show(
          new DeleteHistoryRowScreen(StringTable.getString(406), this, record));

    } else if (cmd == monthCommand) {

      MBanking.getNavigator().show(new HistoryMonthScreen());

    } else if (cmd == reloadCommand) {

      // If the reload finds no records, the exception is ignored and the current list stays on
      // screen.
      try {

        reload();

      } catch (NoRecordsException e) {
      }

    } else {

      super.commandAction(cmd, source);
    }

  }

  protected void performAction(int index) {
    MBanking.getNavigator().show(createItemScreen((TransactionRecord) items[index]));
  }

  protected boolean isDeleteEnabled() {
    return true;
  }

}
