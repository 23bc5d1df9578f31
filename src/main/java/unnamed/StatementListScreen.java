package unnamed;

/**
 * Account statement (S536): pick an account; the type-9 reply fills PagedListScreen2.
 */
public class StatementListScreen extends ListScreenBase {

	protected ItemBase createRequest() {
		KeyedValue statement = new KeyedValue();
		statement.setRequestType(9);
		return statement;
	}
}
