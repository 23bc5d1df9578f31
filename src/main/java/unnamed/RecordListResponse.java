package unnamed;

import java.util.Vector;

public class RecordListResponse extends ReplyBase {
    private Vector records = new Vector();

    public RecordListResponse(String mssg) {
        super(mssg);
        int n = Integer.parseInt(code);
        int size = parts.size();

        // Codes below 100 carry records as triples starting at part 2. The loop stops before the
        // last two parts, and the second-to-last part becomes info. Other codes leave the list
        // empty.
        if (n < 100) {
            for (int i = 2; i < size - 2; i += 3) {
                BankMessage bm = new BankMessage();
                bm.setKind(parts.elementAt(i).toString());
                bm.setTitle(parts.elementAt(i + 1).toString());
                bm.setBody(parts.elementAt(i + 2).toString());
                records.addElement(bm);
            }
            info = parts.elementAt(size - 2).toString();
        }
    }

    public Vector getRecords() {
        return records;
    }
}
