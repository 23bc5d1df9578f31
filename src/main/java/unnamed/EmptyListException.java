/*
 * Checked marker thrown when the card store holds no cards.
 */
package unnamed;

public class EmptyListException extends Throwable
{}
