package unnamed;

/**
 * Builds an element from parsed input.
 */
public interface ResponseFactory {
    public Element create();
}
