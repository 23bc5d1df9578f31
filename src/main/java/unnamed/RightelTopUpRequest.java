package unnamed;

public class RightelTopUpRequest  extends TopUpRequest {
    /**
     * Only sets type 29. All behaviour comes from TopUpRequest.
     */
    public RightelTopUpRequest() {
        setRequestType(29);
    }
}
