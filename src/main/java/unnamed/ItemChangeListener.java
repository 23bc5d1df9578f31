/*
 * Single-method callback that is passed the affected FieldItem.
 */
package unnamed;

public interface ItemChangeListener {

	void onItemChanged(FieldItem item);

}
