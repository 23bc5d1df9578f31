/*
 * Handles a reply for a pending card transfer: it loads the transfer by id, decrypts the payload
 * with the transfer's session key and parses it. On success it saves the holder name, reference
 * and balance and shows the details form. On failure it marks the transfer "F" and returns a
 * status message.
 */
package unnamed;

import mobile.banking.MBanking;

public class CardTransferInquiryReplyTask extends ResponseHandler {

	public CardTransferInquiryReplyTask(int id, byte[] pendingData) {
		// recordId is used as the record id of the transfer to resolve.
		this.recordId = id;
		this.pendingData = pendingData;
	}

	public String processResponse() throws InvalidCipherTextException {
		String message = "";
		AppRecordStore store = MBanking.getAppContext().getCardTransferStore();

		CardTransferRecord transfer = (CardTransferRecord) store.loadRecord(recordId, new CardTransferRecord().getClass());

		// A missing record, or any status other than "SF" or "W", returns the empty message
		// without decrypting.
		if (transfer != null && (transfer.getStatus().equals("SF") || transfer.getStatus().equals("W"))) {
			byte[] dataDecoded = CryptoUtil.decrypt(pendingData, Codec.decode(transfer.getSessionKey()), "4");
			CardTransferInquiryReply inquiry = new CardTransferInquiryReply(Utf8Codec.decode(dataDecoded));

			if (inquiry.isSuccess()) {
				String refNumber = inquiry.getCardNumber();
				transfer.setHolderName(inquiry.getHolderName());
				transfer.setReferenceNumber(refNumber);
				transfer.setBalance(inquiry.getMessage());
				store.save(transfer);

				MBanking.getNavigator().show(new TransferDetailsForm(transfer));

			} else {

				String resultHeader = "";
				// Record type "1" or "2" adds a bracketed header. Any other type leaves the header
				// empty, so the message starts with a space.
				if (inquiry.getRecordType().equals("1")) {
					resultHeader = new StringBuffer().append("(").append(StringTable.getString(551)).append(")")
							.toString();
				} else if (inquiry.getRecordType().equals("2")) {
					resultHeader = new StringBuffer().append("(").append(StringTable.getString(528)).append(")")
							.toString();
				}

				transfer.setStatus("F");
				transfer.setStatusCode(inquiry.getStatusCode());
				message = new StringBuffer().append(resultHeader).append(" ")
						.append(ErrorMessages.describeStatus(inquiry.getStatusCode())).toString();
				// setPendingPayload writes the session key, so this empties the stored key before
				// the save.
				transfer.setPendingPayload("");
				store.save(transfer);
			}
		}

		return message;
	}
}
