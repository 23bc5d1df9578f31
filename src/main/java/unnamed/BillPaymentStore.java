/*
 * Names its record store by appending BILLPAYMENT to the inherited application record prefix.
 */
package unnamed;

public class BillPaymentStore extends AppRecordStore {

	public BillPaymentStore() {
		setStoreName(getAppStorePrefix() + "BILLPAYMENT");
	}
}
