package unnamed;

import mobile.banking.MBanking;

class SessionRefreshTask extends CommandScreen2 {
	private final CardListScreen2 owner;

	public SessionRefreshTask(CardListScreen2 owner, final String title) {
		super(title);
		this.owner = owner;
	}

	/**
	 * Rebuilds the owner's request, record and config first, so the send works on the new objects.
	 */
	protected void onBack() {
		this.owner.request = this.owner.createRequest();
		this.owner.record = this.owner.createRecord();
		this.owner.store = MBanking.getAppContext().getConfigStore();
		
		this.owner.sendInBackground();
	}

}
