package unnamed;

import java.util.Vector;

public class RequestRecord extends StoredRequestRecord {

    public byte[] serialize() {
        return new StringBuffer().append(buildRecord()).append(',').toString().getBytes();
    }

    /**
     * Reads eleven fields in fixed order: id, account, year, month, day, time, request code,
     * status, result code, retry count, key. Fewer tokens throw ArrayIndexOutOfBoundsException,
     * and a non-numeric id throws NumberFormatException.
     */
    public void deserialize(byte[] bytes) {
        Vector fields = splitFields(new String(bytes));
        recordId = Integer.parseInt(fields.elementAt(0).toString());
        status = fields.elementAt(1).toString();
        year = fields.elementAt(2).toString();
        month = fields.elementAt(3).toString();
        day = fields.elementAt(4).toString();
        time = fields.elementAt(5).toString();
        type = fields.elementAt(6).toString();
        label = fields.elementAt(7).toString();
        resultCode = fields.elementAt(8).toString();
        retryCount = fields.elementAt(9).toString();
        key = fields.elementAt(10).toString();
    }

}
