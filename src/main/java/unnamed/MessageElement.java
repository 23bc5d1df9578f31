package unnamed;

import java.io.IOException;

public abstract class MessageElement extends Asn1Object implements Writable {
    int kind;
    boolean marked = false;
    boolean active = true;
    Encodable content = null;

    public MessageElement(boolean active, int kind, Encodable content) {
        // choice content always forces the active form
        if (content instanceof UntaggedChoice) {
            this.active = true;
        } else {
            this.active = active;
        }
        this.kind = kind;
        this.content = content;
    }

    /**
     * Matching needs the same kind, marked flag, active form and encoded content. Two null
     * contents match.
     */
    boolean asn1Equals(Element other) {
        if (!(other instanceof MessageElement)) {
            return false;
        }
        MessageElement otherElement = (MessageElement) other;
        if (this.kind != otherElement.kind) {
            return false;
        }
        if (this.marked != otherElement.marked) {
            return false;
        }
        if (this.active != otherElement.active) {
            return false;
        }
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
        int hash = this.kind;
        if (this.content != null) {
            hash ^= this.content.hashCode();
        }
        return hash;
    }

    public Element getContentKey() {
        if (this.content != null) {
            return this.content.toAsn1Primitive();
        }
        return null;
    }

    abstract void write(DerOutputStream derOutputStream) throws IOException;

    public String toString() {
        return "[" + this.kind + "]" + this.content;
    }
}
