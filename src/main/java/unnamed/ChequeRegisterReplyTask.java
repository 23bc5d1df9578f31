/*
 * Encrypted reply task whose default message is string 123.
 */
package unnamed;

public class ChequeRegisterReplyTask extends EncryptedReplyTask {
	public ChequeRegisterReplyTask(int responseCode, byte[] cipherText) {
		super(responseCode, cipherText);
	}

	protected String getDefaultMessage() {
		return StringTable.getString(123);
	}

}
