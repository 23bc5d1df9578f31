package unnamed;

import java.util.Vector;

public class LoginReply extends ReplyData {
    private boolean valid;
    private String statusText = "";
    private String detailText = "";

    /**
     * Fields 0-2 are message, description and title. Fields 3-5 are read only when title parses to
     * 1, and field 6 is optional. A field 3 other than "0" or "1" leaves valid false.
     */
    public LoginReply(String reply) {
        Vector parts = split(reply);
        message = parts.elementAt(0).toString();
        description = parts.elementAt(1).toString();
        title = parts.elementAt(2).toString();
        if (Integer.parseInt(title) == 1) {
            if (parts.elementAt(3).equals("0")) valid = true;
            else if (parts.elementAt(3).equals("1")) valid = false;
            level = Integer.parseInt(parts.elementAt(4).toString());
            statusText = parts.elementAt(5).toString();
            if (parts.size() > 6)
                detailText = parts.elementAt(6).toString();
            active = true;
        } else
            active = false;
    }

    public String getSessionToken() {
        return description;
    }

    public boolean isValid() {
        return valid;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getDetailText() {
        return detailText;
    }
}
