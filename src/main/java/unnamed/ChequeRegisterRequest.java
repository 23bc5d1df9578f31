/*
 * Request of type 22 whose key appends cheque number, amount and date to the parent key.
 */
package unnamed;

public class ChequeRegisterRequest extends KeyedValue {

	private String chequeNumber;
	private String amount;
	private String date;


	public ChequeRegisterRequest() {
		super.setRequestType(22);
	}

	protected String buildKey() {
		// Unset fields appear as "null", as in parent#12#null#null.
		return super.buildKey() + "#" + chequeNumber + "#" + amount + "#" + date;
	}

	public void setChequeNumber(String v) {
		chequeNumber = v;
	}

	public void setAmount(String v) {
		amount = v;
	}

	public void setDate(String v) {
		date = v;
	}
}
