package unnamed;

public class PollingForm extends KeyedRecord {
	
	public PollingForm() {
		// Only fixes the record type at 26. Everything else is inherited.
		setRequestType(26);
	}

}
