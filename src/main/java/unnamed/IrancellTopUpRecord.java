package unnamed;

/**
 * An Irancell top-up, type 18. Same fields as TopUpRecord.
 */
public class IrancellTopUpRecord extends TopUpRecord {

	public static final String[] chargeAmounts = AMOUNTS;

	public IrancellTopUpRecord() {
		status = "18";
	}

	public void setSelectedAmount(String amount) {
		setChargeAmount(amount);
	}

	public String getNumber() {
		return getChargeAmount();
	}

	public String getPayee() {
		return getChargeCode();
	}

	public String getAmount() {
		return getChargeDescription();
	}

	/**
	 * The date of the top-up, shown in the details.
	 */
	public String getStatus() {
		return getDate();
	}
}
