package unnamed;

public class ReferenceField extends ItemBase {
		
	private String name;
	
	public ReferenceField() {
		super();
		
		setRequestType(12);
	}
	
	/**
	 * The key is "#" plus the name. An unset name gives "#null".
	 */
	protected String buildKey() {
		return "#" + name;
	}
	
	public void setName(String name) {
		this.name = name;
	}	

}
