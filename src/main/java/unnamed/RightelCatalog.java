package unnamed;

/**
 * A Rightel top-up, type 29. Same fields as TransferRecord4.
 */
public class RightelCatalog extends TransferRecord4 {

	public RightelCatalog() {
		status = "29";
	}

	public String getAmount() {
		return getPayeeName();
	}

	public String getPackageType() {
		return getMemo();
	}

	public String getPackageTitle() {
		return getCategory();
	}

	public String getTrackingNumber() {
		return getDetail();
	}

	public String getReferenceNumber() {
		return getRemark();
	}
}
