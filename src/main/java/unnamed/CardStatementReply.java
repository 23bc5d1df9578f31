package unnamed;

import java.util.Vector;

public class CardStatementReply extends ReplyBase {
    private Vector records = new Vector();

    public CardStatementReply(String reply) {
        super(reply);
        int code = Integer.parseInt(resultCode);
        int size = fields.size();

        // Codes below 100 carry records as triples starting at part 2. The loop stops before the
        // last two fields, and the second-to-last part becomes info. Other codes leave the list
        // empty.
        if (code < 100) {
            for (int i = 2; i < size - 2; i += 3) {
                CardStatementRow row = new CardStatementRow();
                row.setKind(fields.elementAt(i).toString());
                row.setDate(fields.elementAt(i + 1).toString());
                row.setAmount(fields.elementAt(i + 2).toString());
                records.addElement(row);
            }
            info = fields.elementAt(size - 2).toString();
        }
    }

    public Vector getRecords() {
        return records;
    }
}
