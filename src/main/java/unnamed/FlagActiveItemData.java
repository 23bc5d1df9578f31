/*
 * Fills the inherited message, description and title from the first three split fields of a reply
 * record, and sets active only when the title is the exact string "1".
 */
package unnamed;

import java.util.Vector;

public class FlagActiveItemData extends ReplyData {
    public FlagActiveItemData(final String record) {
        final Vector splitString = split(record);
        message = splitString.elementAt(0).toString();
        description = splitString.elementAt(1).toString();
        title = splitString.elementAt(2).toString();
        // This is a string test, so "01" or " 1" count as inactive. Fewer than three fields makes
        // elementAt throw ArrayIndexOutOfBoundsException.
        if (title.equals("1")) {
            active = true;
        } else {
            active = false;
        }
    }
}
