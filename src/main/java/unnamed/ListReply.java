package unnamed;

import java.util.Vector;

public class ListReply extends ReplyData {
    private Vector items = new Vector();

    /**
     * When title parses to 1, every field from index 3 on becomes an item. Otherwise items stays
     * empty.
     */
    public ListReply(String str) {
        Vector s = split(str);
        message = s.elementAt(0).toString();
        description = s.elementAt(1).toString();
        title = s.elementAt(2).toString();
        if (Integer.parseInt(title) == 1) {
            active = true;
            for (int i = 3; i < s.size(); i++)
                items.addElement(s.elementAt(i));
        } else
            active = false;
    }

    public Vector getItems() {
        return items;
    }
}
