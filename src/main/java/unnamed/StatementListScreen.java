package unnamed;

/**
 * Account statement (S536): pick an account; the type-9 reply fills StatementResultScreen.
 */
public class StatementListScreen extends StatementFormBase {

	protected BankRequest createRequest() {
		KeyedValue statement = new KeyedValue();
		statement.setRequestType(9);
		return statement;
	}
}
