package unnamed;

public class BillInquiryRequest extends BankRequest {
		
	private String billId;
	
	public BillInquiryRequest() {
		super();
		
		setRequestType(12);
	}
	
	/**
	 * The key is "#" plus the bill id. An unset bill id gives "#null".
	 */
	protected String buildKey() {
		return "#" + billId;
	}
	
	public void setBillId(String billId) {
		this.billId = billId;
	}	

}
