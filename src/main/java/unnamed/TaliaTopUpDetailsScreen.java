package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

/**
 * Shows details of a Talia top-up.
 */
public class TaliaTopUpDetailsScreen extends CardServiceDetailsScreen {

    public TaliaTopUpDetailsScreen(TransactionRecord record) {
        super(record);
    }

    /**
     * Each row is a value, a newline, then " :" and its label. The first row prefixes the bill id
     * with another text. Every cast requires card to hold a TaliaTopUpRecord.
     */
    protected void addRows(Vector rows) {
        rows.addElement(StringTable.getString(22) +  " " +
                ArabicText.encodeDigits(((TaliaTopUpRecord)entry).getBillId()) +
                '\n' +
                " :" + StringTable.getString(62));
        rows.addElement(ArabicText.encodeDigits(((TaliaTopUpRecord)entry).getAmount()) +
                '\n' +
                " :" + StringTable.getString(60));
        rows.addElement(ArabicText.encodeDigits(((TaliaTopUpRecord)entry).getDueDate()) +
                '\n' +
                " :" + StringTable.getString(61));
        rows.addElement(ArabicText.encodeDigits(((TaliaTopUpRecord)entry).getPaymentDate()) +
                '\n' +
                " :" + StringTable.getString(431));
        rows.addElement(ArabicText.encodeDigits(((TaliaTopUpRecord)entry).getState()) +
                '\n' +
                " :" + StringTable.getString(426));
    }

    /**
     * Updates go to the settings store.
     */
    protected DataStore createUpdater() {
        return MBanking.getAppContext().getTaliaTopUps();
    }

    protected String getTitle() {
        return StringTable.getString(280);
    }
}
