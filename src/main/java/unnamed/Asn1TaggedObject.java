/*
 * Holds a tag number, an explicit flag and optional content, and supplies equality, hashing,
 * content access and text form for tagged elements, while subclasses supply the byte encoding
 * through write. The constructor takes explicit from the caller's flag unless the content is an
 * Asn1Choice. Equality needs the same tag number, marked and explicit values and equal primitive
 * forms of the contents. The hash mixes only the tag number and the content's hash.
 */
package unnamed;

import java.io.IOException;

public abstract class Asn1TaggedObject extends Asn1Object implements Writable {
    int tagNumber;
    /**
     * Starts false and no shown code sets it, yet asn1Equals compares it.
     */
    boolean marked = false;
    boolean explicit = true;
    Encodable content = null;

    public Asn1TaggedObject(boolean active, int kind, Encodable content) {
        // choice content always forces the active form
        if (content instanceof Asn1Choice) {
            this.explicit = true;
        } else {
            this.explicit = active;
        }
        this.tagNumber = kind;
        this.content = content;
    }

    boolean asn1Equals(Element other) {
        if (!(other instanceof Asn1TaggedObject)) {
            return false;
        }
        Asn1TaggedObject otherElement = (Asn1TaggedObject) other;
        if (this.tagNumber != otherElement.tagNumber) {
            return false;
        }
        if (this.marked != otherElement.marked) {
            return false;
        }
        if (this.explicit != otherElement.explicit) {
            return false;
        }
        // Two null contents match; otherwise both contents go through toAsn1Primitive before
        // equals.
        if (this.content == null) {
            if (otherElement.content != null) {
                return false;
            }
        } else if (otherElement.content == null
                || !this.content.toAsn1Primitive().equals(otherElement.content.toAsn1Primitive())) {
            return false;
        }
        return true;
    }

    /**
     * The hash uses only kind and content. Elements that differ only in marked or active share a
     * hash, which stays consistent with asn1Equals.
     */
    public int hashCode() {
        // With no content the hash is the tag number alone, so tag 3 gives 3.
        int hash = this.tagNumber;
        if (this.content != null) {
            hash ^= this.content.hashCode();
        }
        return hash;
    }

    public Element getContent() {
        if (this.content != null) {
            return this.content.toAsn1Primitive();
        }
        return null;
    }

    abstract void write(DerOutputStream derOutputStream) throws IOException;

    public String toString() {
        // A null content prints as "[3]null".
        return "[" + this.tagNumber + "]" + this.content;
    }
}
