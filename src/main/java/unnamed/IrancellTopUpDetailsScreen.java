/*
 * Shows one stored Irancell top-up as labelled text rows, each value followed by its label. The
 * title is string 275, and the app context's detail store is handed to the base screen as its
 * updater.
 */
package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

public class IrancellTopUpDetailsScreen extends CardServiceDetailsScreen {

    public IrancellTopUpDetailsScreen(TransactionRecord billRecord) {
        super(billRecord);
    }

    /**
     * Each row holds the value, a line break, then " :" and its label. Only the first row also
     * puts a label before the number. The card must be an IrancellTopUpRecord, or the casts throw
     * ClassCastException.
     */
    protected void addRows(Vector rows) {
        // getNumber on the record returns its charge-amount field, so this row shows that field
        // under string 62.
        rows.addElement(new StringBuffer()
                .append(StringTable.getString(22))
                .append(" ")
                .append(ArabicText.encodeDigits(((IrancellTopUpRecord) entry).getNumber()))
                .append('\n')
                .append(" :")
                .append(StringTable.getString(62))
                .toString());
        rows.addElement(new StringBuffer()
                .append(ArabicText.encodeDigits(((IrancellTopUpRecord) entry).getPayee()))
                .append('\n')
                .append(" :")
                .append(StringTable.getString(60))
                .toString());
        // getAmount returns the record's charge description, which this row shows under label 61.
        rows.addElement(new StringBuffer()
                .append(ArabicText.encodeDigits(((IrancellTopUpRecord) entry).getAmount()))
                .append('\n')
                .append(" :")
                .append(StringTable.getString(61))
                .toString());
        // getStatus returns the record's date, so this row shows the date under label 431.
        rows.addElement(new StringBuffer()
                .append(ArabicText.encodeDigits(((IrancellTopUpRecord) entry).getStatus()))
                .append('\n')
                .append(" :")
                .append(StringTable.getString(431))
                .toString());
        rows.addElement(new StringBuffer()
                .append(ArabicText.encodeDigits(((IrancellTopUpRecord) entry).getNote()))
                .append('\n')
                .append(" :")
                .append(StringTable.getString(426))
                .toString());
    }

    protected AppRecordStore createUpdater() {
        return MBanking.getAppContext().getDetailStore();
    }

    protected String getTitle() {
        return StringTable.getString(275);
    }
}
