package unnamed;

public class ReferenceField extends ItemBase {
		
	private String billId;
	
	public ReferenceField() {
		super();
		
		setRequestType(12);
	}
	
	/**
	 * The key is "#" plus the bill id. An unset bill id gives "#null".
	 */
	protected String buildKey() {
		return "#" + billId;
	}
	
	public void setName(String billId) {
		this.billId = billId;
	}	

}
