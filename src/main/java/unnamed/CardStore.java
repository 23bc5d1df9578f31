package unnamed;

public class CardStore extends RecordStoreHelper {

	public CardStore() {
		// There is one card store per user, since the customer id is part of the name.
		setStoreName(getStorePrefix() + "CRD_" + AppState.detailText);
	}

}
