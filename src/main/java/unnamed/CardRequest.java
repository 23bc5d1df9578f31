/*
 * Card request of type 5 whose key is "#" followed by the set name.
 */
package unnamed;

public class CardRequest extends BankRequest {

	private String name;

	public CardRequest() {
		super();

		setRequestType(5);
	}

	protected String buildKey() {
		return "#" + name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
