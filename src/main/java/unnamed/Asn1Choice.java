package unnamed;

/**
 * Marks a CHOICE type, which is always tagged explicitly.
 */
public interface Asn1Choice {
}
