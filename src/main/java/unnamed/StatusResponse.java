/*
 * Reply that reads the error code, error message and description from fields 2 to 4 only when the
 * result code is below 100. A code of "100" keeps "?" in both error fields. A non-numeric code
 * throws NumberFormatException.
 */
package unnamed;

public class StatusResponse extends ReplyBase {
    private String errorCode = "?";
    private String errorMessage = "?";

    public StatusResponse(String data) {
        super(data);
        if (Integer.parseInt(resultCode) < 100) {
            errorCode = fields.elementAt(2).toString();
            errorMessage = fields.elementAt(3).toString();
            description = fields.elementAt(4).toString();
        }
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
