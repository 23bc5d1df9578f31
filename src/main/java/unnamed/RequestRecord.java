package unnamed;

import java.util.Vector;

public class RequestRecord extends Request {

    public byte[] serialize() {
        return new StringBuffer().append(buildRecord()).append(',').toString().getBytes();
    }

    /**
     * Reads eleven fields in fixed order: id, request code, account, year, month, day, time,
     * status, result code, retry count, key. Fewer tokens throw ArrayIndexOutOfBoundsException,
     * and a non-numeric id throws NumberFormatException.
     */
    public void deserialize(byte[] bytes) {
        Vector savedRequests = tokenize(new String(bytes));
        recordId = Integer.parseInt(savedRequests.elementAt(0).toString());
        requestCode = savedRequests.elementAt(1).toString();
        accountNumber = savedRequests.elementAt(2)
                .toString();
        year = savedRequests.elementAt(3).toString();
        month = savedRequests.elementAt(4).toString();
        day = savedRequests.elementAt(5).toString();
        time = savedRequests.elementAt(6).toString();
        status = savedRequests.elementAt(7).toString();
        resultCode = savedRequests.elementAt(8).toString();
        retryCount = savedRequests.elementAt(9).toString();
        key = savedRequests.elementAt(10).toString();
    }

}
