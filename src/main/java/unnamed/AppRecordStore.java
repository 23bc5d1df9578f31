/*
 * Gives subclasses a record-store name prefix: the inherited store prefix followed by "R_".
 */
package unnamed;

public class AppRecordStore extends DataStore {

	protected static String recordPrefix = "R_";

	protected static String getAppStorePrefix() {
		return new StringBuffer().append(getStorePrefix()).append(recordPrefix).toString();

	}

	
}
