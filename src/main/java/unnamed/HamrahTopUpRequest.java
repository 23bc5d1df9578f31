package unnamed;

public class HamrahTopUpRequest extends TopUpRequest {

	/**
	 * Only sets the field type. All other behaviour comes from TopUpRequest.
	 */
	public HamrahTopUpRequest() {
		super();
		
		setRequestType(19);
	}
}
