package unnamed;

/**
 * A Talia top-up, type 30. Same fields as TransferRecord4.
 */
public class TaliaCatalog extends TransferRecord4 {

	public TaliaCatalog() {
		status = "30";
	}

	public String getBillId() {
		return getPayeeName();
	}

	public String getAmount() {
		return getMemo();
	}

	public String getDueDate() {
		return getCategory();
	}

	public String getPaymentDate() {
		return getDetail();
	}

	public String getState() {
		return getRemark();
	}
}
