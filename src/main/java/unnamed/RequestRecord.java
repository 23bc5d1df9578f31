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
        Vector savedRequests = splitFields(new String(bytes));
        recordId = Integer.parseInt(savedRequests.elementAt(0).toString());
        status = savedRequests.elementAt(1).toString();
        name = savedRequests.elementAt(2).toString();
        value = savedRequests.elementAt(3).toString();
        unit = savedRequests.elementAt(4).toString();
        currency = savedRequests.elementAt(5).toString();
        type = savedRequests.elementAt(6).toString();
        label = savedRequests.elementAt(7).toString();
        extra = savedRequests.elementAt(8).toString();
        category = savedRequests.elementAt(9).toString();
        subject = savedRequests.elementAt(10).toString();
    }

}
