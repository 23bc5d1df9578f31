package unnamed;

/**
 * Gives a parsed element.
 */
public interface EncodableProvider {
    public Element getRecord();
}
