package unnamed;

/**
 * Status-only reply: success shows the text of result code 1, failure the bank's error.
 */
public class StatusReplyTask extends EncryptedReplyTask {

	public StatusReplyTask(int responseCode, byte[] cipherText) {
		super(responseCode, cipherText);
	}

	protected String getDefaultMessage() {
		return ErrorMessages.describeStatus("1");
	}

}
