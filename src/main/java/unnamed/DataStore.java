package unnamed;

import java.util.Hashtable;

/**
 * A record store of the app; also holds the lists the screens share.
 */
public class DataStore extends RecordStoreHelper {

	public static Hashtable payees = AppState.payees;

	public static Hashtable accounts = AppState.accounts;

	/**
	 * The saved destination cards.
	 */
	public static BaseRecord[] getDestinationCards() {
		return AppState.getDestinationCards();
	}
}
