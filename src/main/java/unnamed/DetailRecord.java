package unnamed;

/**
 * An Irancell top-up, type 18. Same fields as TransferRecord4.
 */
public class DetailRecord extends TransferRecord4 {

	public static final String[] chargeAmounts = AMOUNTS;

	public DetailRecord() {
		status = "18";
	}

	public void setChargeAmount(String amount) {
		setPayeeName(amount);
	}

	public String getNumber() {
		return getPayeeName();
	}

	public String getPayee() {
		return getMemo();
	}

	public String getAmount() {
		return getCategory();
	}

	/**
	 * The date of the top-up, shown in the details.
	 */
	public String getStatus() {
		return getDetail();
	}
}
