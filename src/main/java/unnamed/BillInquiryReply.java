/*
 * Takes message, description and title from the first three split fields; active is true only when
 * title is exactly "1".
 */
package unnamed;

import java.util.Vector;

public class BillInquiryReply extends ReplyData {
    public BillInquiryReply(String text) {
        Vector fields = split(text);
        message = fields.elementAt(0).toString();
        description = fields.elementAt(1).toString();
        title = fields.elementAt(2).toString();
        if (title.equals("1"))
            active = true;
        else
            active = false;
    }
}
