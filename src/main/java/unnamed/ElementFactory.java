package unnamed;

/**
 * Builds an element from parsed input.
 */
public interface ElementFactory {
    public Element create();
}
