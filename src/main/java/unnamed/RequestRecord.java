package unnamed;

import java.util.Vector;

public class RequestRecord extends Request {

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
        name = fields.elementAt(2).toString();
        value = fields.elementAt(3).toString();
        unit = fields.elementAt(4).toString();
        currency = fields.elementAt(5).toString();
        type = fields.elementAt(6).toString();
        label = fields.elementAt(7).toString();
        extra = fields.elementAt(8).toString();
        category = fields.elementAt(9).toString();
        subject = fields.elementAt(10).toString();
    }

}
