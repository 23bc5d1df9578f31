/*
 * Shows the balance of a CardBalanceRecord as one row laid out for the current locale. Updates go
 * through the balance store, and the resend label is left out.
 */
package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

public class CardBalanceDetailsScreen extends CardServiceDetailsScreen {
    public CardBalanceDetailsScreen(TransactionRecord record) {
        super(record);
    }

    protected void addRows(Vector rows) {
        // Outside "us" the row has label 22, the re-encoded and grouped digits, a newline, " :"
        // and label 270. The "us" row has label 270, " :", a newline, the grouped plain digits and
        // " Rls".
        if (!StringTable.localeName.equals("us")) {
            rows.addElement((new StringBuffer()).append(StringTable.getString(22))
                    .append(" ")
                    .append(CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(((CardBalanceRecord) entry).getBalance())))
                    .append('\n')
                    .append(" :")
                    .append(StringTable.getString(270)).toString());
        } else {
            rows.addElement((new StringBuffer()).append(StringTable.getString(270))
                    .append(" :")
                    .append('\n')
                    .append(CodeUtils.addThousandsSeparators(((CardBalanceRecord) entry).getBalance()))
                    .append(" Rls").toString());
        }
    }

    protected DataStore createUpdater() {
        return MBanking.getAppContext().getBalanceStore();
    }

    /**
     * The empty body means no resend label is added.
     */
    protected void addResendLabel() {
    }

    protected String getTitle() {
        return StringTable.getString(270);
    }
}
