/*
 * Adds no members to Encodable; it marks encodable types by interface alone.
 */
package unnamed;

public interface ExtendedMarker extends Encodable {
}
