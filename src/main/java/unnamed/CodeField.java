/*
 * A request of type 7 whose key is the name prefixed with "#".
 */
package unnamed;

public class CodeField extends BankRequest {
		
	private String name;
	
	public CodeField() {
		super();
		
		setRequestType(7);
	}
	
	protected String buildKey() {
		return "#" + name;
	}
	
	public void setName(String name) {
		this.name = name;
	}	

}
