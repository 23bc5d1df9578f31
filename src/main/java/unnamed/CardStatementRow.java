/*
 * Holds one statement row as date, amount and kind strings. isDeposit tells a deposit from other
 * rows by the kind text.
 */
package unnamed;

public class CardStatementRow {
    String date;
    String amount;
    String kind;


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * Kind, date and amount, one per line. Unset fields print as "null".
     */
    public String toString() {
        return kind + '\n' + date + '\n' + amount;
    }

    public boolean isDeposit() {
        // Only kind "2" counts as a deposit, and any other text does not. A null kind throws
        // NullPointerException here.
        if (kind.equals("2"))
            return true;

        return false;
    }
}
