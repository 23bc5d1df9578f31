/*
 * Fills message, description and title from the first three split fields of a reply record, and
 * treats the title as a number to decide whether the item is active.
 */
package unnamed;

import java.util.Vector;

public class NumericActiveItemData extends ReplyData {
    public NumericActiveItemData(final String data) {
        final Vector splitString = split(data);
        message = splitString.elementAt(0).toString();
        description = splitString.elementAt(1).toString();
        title = splitString.elementAt(2).toString();
        // Because the title is parsed as an int, "01" counts as active. A non-numeric title throws
        // NumberFormatException.
        if (Integer.parseInt(title) == 1) {
            active = true;
        } else {
            active = false;
        }
    }
}
