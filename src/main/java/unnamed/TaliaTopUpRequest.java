package unnamed;

public class TaliaTopUpRequest extends TopUpRequest {
    /**
     * Only sets type 30 (Talia). All behaviour comes from TopUpRequest.
     */
    public TaliaTopUpRequest() {
        setRequestType(30);
    }
}
