/*
 * Lists account keys from DataStore.accounts in a popup, one page at a time, and sends the chosen
 * key in a request. collectRecords caches the filtered keys in records, and loadPage fills
 * listField from them, adding a trailing "more" entry when the keys outnumber pageSize. Picking
 * that entry turns the page using the cached keys. The page size is kept in ListSettingsRecord,
 * and static helpers shape date and amount fields for subclasses.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Choice;

import mobile.banking.MBanking;

public abstract class PagedListForm extends RequestScreen implements ItemChangeListener {
    protected ChoiceGroup listField;
    protected Vector records;
    /**
     * Zero-based page number; loadPage resets it to 0 when it points past the last key.
     */
    private int pageIndex = 0;

    public PagedListForm() {
        super();
        listField = new ChoiceGroup(StringTable.getString(448),
                Choice.POPUP, UiConstants.choice);
        form.append(listField);
        form.setResultListener(this);
        addSettingsCommand();

        // With no accepted accounts, NoAccountsException propagates out of the constructor. onFocus
        // catches the same case instead.
        loadPage(false);
    }

    protected BaseScreen createSettingsScreen() {
        return new PagedListSettingsScreen(this);
    }

    /**
     * Rebuilds records each time the screen gains focus, so accounts changed elsewhere show up; an
     * empty list is left blank instead of failing.
     */
    protected void onFocus() {
        try {
            loadPage(false);
        } catch (NoAccountsException ex) {
            // do nothing
        }
    }

    protected int getSavedPageSize() {
        // Reads back the value saveSettings stores in ListSettingsRecord.accountPickerPageSize.
        return ListSettingsRecord.accountPickerPageSize;
    }

    protected void saveSettings() {
        ListSettingsRecord.accountPickerPageSize = pageSize;
        super.saveSettings();
    }

    protected void sendInBackground() {
        if (listField.getSelectedIndex() != -1) {
            request = createRequest();
            // Labels show each key with encoded digits, so decodeDigits restores the plain key
            // before it becomes the request value.
            record = createRecord();
            ((KeyedValue) request).setValue(ArabicText.decodeDigits(listField.getItemString(listField.getSelectedIndex())));
            super.sendInBackground();
        } else
            MBanking.getNavigator().showMessage(StringTable.getString(164));
    }

    public void onItemChanged(FieldItem item) {
        // Only a pick of the last entry reacts here, and that entry is the "more" label exactly
        // when records outnumber pageSize.
        if (item == listField)
            if ((records.size() > pageSize) && (listField.getSelectedIndex() == listField.size() - 1)) {
                // With 12 records and pageSize 5, pageIndex goes 0, 1, 2 and then back to 0, since
                // 15 is not below 12.
                if ((pageIndex + 1) * pageSize < records.size())
                    pageIndex++;
                else
                    pageIndex = 0;

                try {
                    // true reuses the cached records instead of rereading DataStore.accounts.
                    loadPage(true);
                } catch (NoAccountsException ex) {
                }

                listField.setSelectedIndex(0, true);
            }
    }

    protected static void normalizeDateInput(TextFieldItem dateField) {
        try {
            String text = dateField.getInputText();
            if (text.length() > 4)
                text = text.substring(0, 4);
            String template = "yy/mm";
            char[] chars = new char[template.length()];

            template.getChars(0, template.length(), chars, 0);

            for (int i = 0; i < chars.length; i++) {
                // Each pair of digits shifts one place further right to skip the slash: "1403"
                // fills indexes 0, 1, 3 and 4 to give "14/03", and "14" gives "14/mm".
                int offset = i / 2;
                if (i >= text.length())
                    break;
                chars[i + offset] = text.charAt(i);
            }

            text = new String(chars);
            dateField.setInputText(text);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Keeps the field in the eight-character "yy/mm/dd" shape as digits are typed, with y, m and d
     * as placeholders for missing digits.
     */
    protected static void adjustCursor(TextFieldItem dateField) {
        String text = dateField.getInputText();
        int caret = dateField.getCaretPosition();
        char typed;

        // The first digit is padded out to the full template, so "1" becomes "1y/mm/dd" with the
        // caret after the digit.
        if (text.length() == 1) {
            dateField.setInputText(text + "y/mm/dd");
            ViewUtils.setCaretPosition(dateField, 1);
        } else if (text.length() < 8) {
            // Fewer than eight characters means one was deleted, so the slash or placeholder for
            // that caret position is put back.
            if ((caret == 2) || (caret == 5)) {
                dateField.insertText("/", caret);
                ViewUtils.setCaretPosition(dateField, caret);
            } else if ((caret == 1) || (caret == 0)) {
                dateField.insertText("y", caret);
                ViewUtils.setCaretPosition(dateField, caret);
            } else if ((caret == 3) || (caret == 4)) {
                dateField.insertText("m", caret);
                ViewUtils.setCaretPosition(dateField, caret);
            } else if ((caret == 6) || (caret == 7)) {
                dateField.insertText("d", caret);
                ViewUtils.setCaretPosition(dateField, caret);
            }
        } else { // 8 or more characters
            // Eight or more characters means a digit was inserted just before the caret and
            // overwrites the next character; at caret 9 it was typed past the end and is dropped.
            typed = text.charAt(caret - 1);
            if (caret == 9) {
                dateField.deleteText(caret - 1, 1);
            } else if ((caret == 3) || (caret == 6)) {
                // At caret 3 or 6 the digit landed before a slash, so it is moved past the slash
                // onto the first placeholder there.
                dateField.deleteText(caret - 1, 1);
                dateField.deleteText(caret, 1);
                dateField.insertText(typed + "", caret);
                ViewUtils.setCaretPosition(dateField, caret + 1);
            } else
                dateField.deleteText(caret, 1);
        }
        dateField.setInputText(ArabicText.encodeDigits(dateField.getInputText()));
    }

    /**
     * Expects the "yy/mm/dd" layout, with the month at indexes 3-4 and the day at 6-7. "14/03/25"
     * passes; the year is not checked, and any day from 1 to 31 is accepted.
     */
    protected static boolean isValidDate(String text) {
        if ((text.length() > 0) &&
                (text.indexOf('m') == -1) &&
                (text.indexOf('y') == -1) &&
                (text.indexOf('d') == -1)) {
            int month = Integer.parseInt(text.substring(3, 5));
            int day = Integer.parseInt(text.substring(6, 8));

            if (((month > 0) && (month < 13)) &&
                    ((day > 0) && (day < 32)))
                return true;
        }
        return false;
    }

    /**
     * Throws NoAccountsException when nothing is listed. keepCache false replaces records.
     */
    public synchronized void loadPage(boolean keepCache) {
        listField.deleteAll();

        Vector keys;
        if (keepCache)
            keys = records;
        else
            keys = collectRecords();

        int count = keys.size();
        if (count == 0)
            throw new NoAccountsException();
        // Fewer records than the page starts at (fewer accounts, or more rows per page): page 1.
        if (pageIndex * pageSize >= count)
            pageIndex = 0;

        // With pageIndex 1 and pageSize 5 this shows keys 5 to 9, or 5 to 7 when there are 8 keys.
        int startindex = pageIndex * pageSize;
        for (int i = startindex;
             i < Math.min(startindex + pageSize, count);
             i++) {
            String key = keys.elementAt(i).toString();
            if (isSelected(key))
                listField.appendLabel(ArabicText.encodeDigits(key),
                        null, UiConstants.choiceItemMarked);
            else
                listField.appendLabel(ArabicText.encodeDigits(key),
                        null, UiConstants.choiceItem);
        }
        // The "more" entry is appended after the keys, so onItemChanged finds it at size() - 1.
        if (count > pageSize)
            listField.appendLabel(StringTable.getString(206), null, UiConstants.choiceItem);
    }

    /**
     * Expects the key to be present in DataStore.accounts; the keys come from collectRecords,
     * which reads the same map.
     */
    private boolean isSelected(String key) {
        AccountRecord account = ((AccountRecord) DataStore.accounts.get(key));
        if (account.isUrgent())
            return true;
        else
            return false;
    }

    public void reload() {
        loadPage(false);
    }

    protected Vector collectRecords() {
        Vector keys = new Vector();
        Enumeration e = DataStore.accounts.keys();
        while (e.hasMoreElements()) {
            String key = e.nextElement().toString();
            if (accepts((AccountRecord) DataStore.accounts.get(key)))
                keys.addElement(key);
        }
        records = keys;
        return records;
    }

    protected boolean accepts(AccountRecord account) {
        return true;
    }

    protected void formatAmountField(TextFieldItem field) {
        int oldlen = field.getInputText().length();
        String text = stripCommas(field.getInputText());
        text = CodeUtils.addThousandsSeparators(text);
        int pos = field.getCaretPosition();
        int newlen = text.length();
        // The caret is read before setInputText. For example, "1234" becomes "1,234", one
        // character longer, so the caret moves one right; a shorter result moves it one left
        // unless it is at the start.
        if (newlen > oldlen)
            ViewUtils.setCaretPosition(field, pos + 1);
        else if ((newlen < oldlen) && (pos != 0))
            ViewUtils.setCaretPosition(field, pos - 1);

        field.setInputText(ArabicText.encodeDigits(text));
    }

    private String stripCommas(String str) {
        StringBuffer sb = new StringBuffer(str);
        for (int i = 0; i < sb.length(); i++)
            if (sb.charAt(i) == ',')
                sb.deleteCharAt(i);

        return sb.toString();
    }
}
