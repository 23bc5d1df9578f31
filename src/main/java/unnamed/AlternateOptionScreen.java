package unnamed;

/**
 * The account picker of the S449 service when AppState2.screenVariant is not 0.
 */
public class AlternateOptionScreen extends CardServiceAccountScreen {

	public AlternateOptionScreen() {
		form.setTitle(StringTable.getString(453));
	}
}
