package unnamed;

import mobile.banking.MBanking;

public class IbanFollowUpReplyTask extends ResponseHandler {

	public IbanFollowUpReplyTask(final int reference, final byte[] message) {
		this.recordId = reference;
		this.pendingData = message;
	}

	/**
	 * Decrypts a message and obtains the text.
	 */
	public String fetchMessage() throws InvalidCipherTextException {
		String message = "";

		RecordStoreHelper requestStore = MBanking.getAppContext().getPendingRequests();
		// If no record is stored under this reference, an empty message is returned and handleResponse is
		// not called.
		RequestRecord request = (RequestRecord)requestStore.loadRecord(this.recordId, new RequestRecord().getClass());

		if (request != null) {
			byte[] secret = this.pendingData;
			byte[] key = Codec.decode(request.getKey());

			secret = CryptoUtil.decrypt(secret, key, "4");
			String plainText = Utf8Codec.decode(secret);
			TransferFollowUpReply reply = new TransferFollowUpReply(plainText);

			// On success, the detail is also written to the stored transfer record.
			if (reply.isSuccess()) {
				message = ErrorMessages.describeStatus(reply.getDetail());
				message = new StringBuffer().append(message).append('\n').append(":").append(StringTable.getString(412)).toString();

				RecordStoreHelper transferStore = MBanking.getAppContext().getAccountTransferStore();
				AccountTransferRecord transfer = (AccountTransferRecord)transferStore.loadByIdText(reply.getReference(), new AccountTransferRecord().getClass());
				
				transfer.setResultCode(reply.getDetail());
				transferStore.save(transfer);
			}
			else {
				String error = reply.getTitle();
				// Numeric errors are looked up as codes. Any other text is shaped and
				// bracket-mirrored for right-to-left display.
				if(CodeUtils.isNumeric(error)){
					message = ErrorMessages.describeStatus(error);
				}else{
					message = ArabicText.reverseKeepingRuns(ArabicText.shapeText(error, false));
				}
			}

			// Called for both success and failure replies.
			handleResponse(reply);
		}

		return message;
	}

}
