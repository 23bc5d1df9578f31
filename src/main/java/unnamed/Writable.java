package unnamed;

/**
 * Marks an element that writes its own encoding.
 */
public interface Writable {
}
