package unnamed;

public class HomeRequest extends ItemBase {

	public HomeRequest() {
		setRequestType(10);
	}
}
