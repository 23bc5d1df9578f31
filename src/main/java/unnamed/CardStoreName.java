package unnamed;

public class CardStoreName extends RecordStoreHelper {

	public CardStoreName() {
		// There is one card store per user, since the customer id is part of the name.
		setStoreName(getStorePrefix() + "CRD_" + AppState.detailText);
	}

}
