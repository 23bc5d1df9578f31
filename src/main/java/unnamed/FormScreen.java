package unnamed;

public class FormScreen extends PrefixedValue {

	/**
	 * Only sets the field type. All other behaviour comes from PrefixedValue.
	 */
	public FormScreen() {
		super();
		
		setRequestType(19);
	}
}
