/*
 * Holds the ordered items of an ASN.1 sequence and gives index and enumeration access to them. The
 * hash is folded from the count and the item hashes. Equality compares the items' primitive forms
 * in order. Subclasses fill the list through addItem and supply the DER write.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public abstract class Asn1Sequence extends Asn1Object {
    /**
     * Items keep insertion order, which both hashCode and asn1Equals depend on.
     */
    private Vector items = new Vector();

    public Enumeration enumerateItems() {
        return items.elements();
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
     * getCount()-1.
     */
    public Encodable getItem(int index) {
        return (Encodable) items.elementAt(index);
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Starts from the count and folds in each item in order, skipping nulls. Two items with hashes
     * 3 and 5 give ((2*17)^3)*17^5 = 33*17^5 = 564.
     */
    public int hashCode() {
        Enumeration e = enumerateItems();
        int hashCode = getCount();
        while (e.hasMoreElements()) {
            hashCode *= 17;
            Object o = e.nextElement();
            if (o != null) {
                hashCode ^= o.hashCode();
            }
        }
        return hashCode;
    }

    /**
     * Items are compared pairwise in order by their primitive forms. Two null primitives count as
     * equal.
     */
    boolean asn1Equals(Element other) {
        if (!(other instanceof Asn1Sequence)) {
            return false;
        }
        Asn1Sequence otherElement = (Asn1Sequence) other;
        if (getCount() != otherElement.getCount()) {
            return false;
        }
        Enumeration thisItems = enumerateItems();
        Enumeration otherItems = otherElement.enumerateItems();
        while (thisItems.hasMoreElements()) {
            Element thisObj = ((Encodable) thisItems.nextElement()).toAsn1Primitive();
            Element otherObj = ((Encodable) otherItems.nextElement()).toAsn1Primitive();
            // A null on this side against a non-null one fails without calling equals.
            if (thisObj != otherObj && (thisObj == null || !thisObj.equals(otherObj))) {
                return false;
            }
        }
        return true;
    }

    protected void addItem(Encodable item) {
        this.items.addElement(item);
    }

    abstract void write(DerOutputStream derOutputStream) throws IOException;

    /**
     * Prints the item list through Vector.toString, not the encoded bytes.
     */
    public String toString() {
        return this.items.toString();
    }
}
