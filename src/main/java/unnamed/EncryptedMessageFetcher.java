package unnamed;

import mobile.banking.MBanking;

public class EncryptedMessageFetcher extends ResponseHandler {

	public EncryptedMessageFetcher(final int reference, final byte[] message) {
		this.lastResponseCode = reference;
		this.pendingData = message;
	}

	/**
	 * Decrypts a message and obtains the text.
	 */
	public String fetchMessage() throws ExtendedField {
		String message = "";

		RecordStoreHelper registry = MBanking.getAppContext().getConfigStore();
		// If no record is stored under this reference, an empty message is returned and handleResponse is
		// not called.
		RequestRecord ser = (RequestRecord)registry.loadRecord(this.lastResponseCode, new RequestRecord().getClass());

		if (ser != null) {
			byte[] secret = this.pendingData;
			byte[] key = Codec.decode(ser.getKey());

			secret = CryptoUtil.decrypt(secret, key, "4");
			String reply = Utf8Codec.decode(secret);
			OptionalDetailRecord r = new OptionalDetailRecord(reply);

			// On success, the detail is also written to the stored transfer record.
			if (r.isSuccess()) {
				message = ErrorMessages.describeStatus(r.getDetail());
				message = new StringBuffer().append(message).append('\n').append(":").append(StringTable.getString(412)).toString();

				RecordStoreHelper ds = MBanking.getAppContext().getMidlet();
				TransferRecord5 j = (TransferRecord5)ds.recordStore(r.getReference(), new TransferRecord5().getClass());
				
				j.setResultCode(r.getDetail());
				ds.save(j);
			}
			else {
				String error = r.getTitle();
				// Numeric errors are looked up as codes. Any other text is shaped and
				// bracket-mirrored for right-to-left display.
				if(CodeUtils.isNumeric(error)){
					message = ErrorMessages.describeStatus(error);
				}else{
					message = ArabicText.mirrorBrackets(ArabicText.shapeText(error, false));
				}
			}

			// Called for both success and failure replies.
			handleResponse(r);
		}

		return message;
	}

}
