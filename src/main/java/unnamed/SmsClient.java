package unnamed;

/**
 * The SMS transport: sends requests through SmsSender and owns the one SmsReceiver that listens on
 * the reply port.
 */
public class SmsClient {

	private SmsSender sender = new SmsSender();

	private SmsReceiver receiver;

	public SmsClient() {
		receiver = new SmsReceiver(AppConfig.smsPort);
	}

	public void send(SecureMessage request) throws AppException,
			SendFailedException {
		sender.setPayload(Codec.encode(request.getBody()));
		sender.send();
	}
}
