package unnamed;

/**
 * Callback that receives a single FieldItem result.
 */
public interface ResultListener {

	void onResult(FieldItem item);

}
