package unnamed;

import javax.microedition.lcdui.Command;

import mobile.banking.MBanking;

public class DetailScreen extends TransferScreen {
	private String label;
	private String value;
	private String key;
	private BaseScreen owner;

	DetailScreen(BaseScreen ownerScreen, String keyText,
			String valueText, String labelText) {
		this.label = labelText;
		this.value = valueText;
		this.key = keyText;
		this.owner = ownerScreen;
	}

	/**
	 * The constructor's label, value and key become the prefix, middle and suffix, in that order.
	 */
	protected ItemBase createRequest() {
		SearchCriteria criteria = new SearchCriteria();

		criteria.setPrefix(label);
		criteria.setValue4(value);
		criteria.setSuffix(key);
		return criteria;
	}

	protected Request createRecord() {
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
