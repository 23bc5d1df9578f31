package unnamed;

import mobile.banking.MBanking;

class CardRequestConfirmScreen extends OkCommandScreen {
	private final CardServiceSelectScreen owner;

	public CardRequestConfirmScreen(CardServiceSelectScreen owner, final String title) {
		super(title);
		this.owner = owner;
	}

	/**
	 * Rebuilds the owner's request, record and config first, so the send works on the new objects.
	 */
	protected void onOk() {
		this.owner.request = this.owner.createRequest();
		this.owner.record = this.owner.createRecord();
		this.owner.store = MBanking.getAppContext().getPendingRequests();
		
		this.owner.sendInBackground();
	}

}
