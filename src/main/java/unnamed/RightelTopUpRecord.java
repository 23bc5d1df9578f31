/*
 * Maps the names RightelTopUpDetailsScreen reads onto TopUpRecord's stored fields.
 */
package unnamed;

/**
 * A Rightel top-up, type 29. Same fields as TopUpRecord.
 */
public class RightelTopUpRecord extends TopUpRecord {

	public RightelTopUpRecord() {
		// The type lives in status.
		status = "29";
	}

	public String getAmount() {
		return getChargeAmount();
	}

	public String getPackageType() {
		return getChargeCode();
	}

	public String getPackageTitle() {
		return getChargeDescription();
	}

	/**
	 * The tracking number is read from the date field and the reference number from the remark.
	 */
	public String getTrackingNumber() {
		return getDate();
	}

	public String getReferenceNumber() {
		return getRemark();
	}
}
