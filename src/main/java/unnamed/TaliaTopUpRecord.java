/*
 * Gives Talia names to TopUpRecord's fields, each getter forwarding to an inherited one.
 */
package unnamed;

/**
 * A Talia top-up, type 30. Same fields as TopUpRecord.
 */
public class TaliaTopUpRecord extends TopUpRecord {

	public TaliaTopUpRecord() {
		// Replaces the "19" that TopUpRecord's constructor sets first.
		status = "30";
	}

	/**
	 * The bill id is chargeAmount.
	 */
	public String getBillId() {
		return getChargeAmount();
	}

	public String getAmount() {
		return getChargeCode();
	}

	public String getDueDate() {
		return getChargeDescription();
	}

	public String getPaymentDate() {
		return getDate();
	}

	public String getState() {
		return getRemark();
	}
}
