/*
 * Wraps a Vector, appending Encodable items in order and casting back on getItem; an out-of-range
 * index throws from Vector.
 */
package unnamed;

import java.util.Vector;

/**
 * Ordered list of Encodable items.
 */
public class ObjectList {
    private Vector items = new Vector();

    public void add(Encodable item) {
        items.addElement(item);
    }

    public Encodable getItem(int index) {
        return (Encodable) items.elementAt(index);
    }

    public int size() {
        return items.size();
    }
}
