/*
 * Parses a split reply string: fields 0 to 2 become message, description and a numeric status kept
 * in title, and status 1 marks the reply active and keeps the remaining fields as items.
 */
package unnamed;

import java.util.Vector;

public class ListReply extends ReplyData {
    private Vector items = new Vector();

    public ListReply(String reply) {
        Vector parts = split(reply);
        message = parts.elementAt(0).toString();
        description = parts.elementAt(1).toString();
        title = parts.elementAt(2).toString();
        if (Integer.parseInt(title) == 1) {
            active = true;
            for (int i = 3; i < parts.size(); i++)
                items.addElement(parts.elementAt(i));
        } else
            active = false;
    }

    public Vector getItems() {
        return items;
    }
}
