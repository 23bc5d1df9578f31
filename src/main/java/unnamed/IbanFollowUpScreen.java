package unnamed;

import javax.microedition.lcdui.Command;

import mobile.banking.MBanking;

public class IbanFollowUpScreen extends RequestScreen {
	private String label;
	private String value;
	private String key;
	private BaseScreen owner;

	IbanFollowUpScreen(BaseScreen ownerScreen, String keyText,
			String valueText, String labelText) {
		this.label = labelText;
		this.value = valueText;
		this.key = keyText;
		this.owner = ownerScreen;
	}

	/**
	 * The constructor's label, value and key become the prefix, middle and suffix, in that order.
	 */
	protected BankRequest createRequest() {
		IbanFollowUpRequest criteria = new IbanFollowUpRequest();

		criteria.setPrefix(label);
		criteria.setValue(value);
		criteria.setSuffix(key);
		return criteria;
	}

	protected StoredRequestRecord createRecord() {
		return new RequestRecord();
	}

	/**
	 * Request, record and store must all be set before sendInBackground runs.
	 */
	protected void submit() {
		super.request = createRequest();
		super.record = createRecord();
		super.store = MBanking.getAppContext().getStore();
		sendInBackground();
	}

	public Command getCommand() {
		return super.confirmCommand;
	}
}
