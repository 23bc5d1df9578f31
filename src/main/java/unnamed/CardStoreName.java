package unnamed;

public class CardStoreName extends StoreName {

	public CardStoreName() {
		// There is one card store per user, since the user id is part of the name.
		setStoreName(getStorePrefix() + "CRD_" + AppState.userId);
	}

}
