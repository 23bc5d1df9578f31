package unnamed;

import mobile.banking.MBanking;

public class StatusChecker extends ResponseHandler {

	public StatusChecker(int lastResponseCode, byte[] pendingData) {
		// lastResponseCode is used as the record id of the transfer to resolve.
		this.lastResponseCode = lastResponseCode;
		this.pendingData = pendingData;
	}

	public String processResponse() throws ExtendedField {
		String message = "";
		AppRecordStore store = MBanking.getAppContext().getAccountService();

		TransferRecord tRec = (TransferRecord) store.loadRecord(lastResponseCode, new TransferRecord().getClass());

		// Only transfers in state SF or W are resolved; any other state returns the empty message.
		if (tRec != null && (tRec.getStatus().equals("SF") || tRec.getStatus().equals("W"))) {
			byte[] dataDecoded = CryptoUtil.decrypt(pendingData, Codec.decode(tRec.getSessionKey()), "4");
			ParsedEntry inquiry = new ParsedEntry(Utf8Codec.decode(dataDecoded));

			if (inquiry.isSuccess()) {
				String refNumber = inquiry.getCardNumber();
				tRec.setReference(inquiry.getHolderName());
				tRec.setNote2(refNumber);
				tRec.setBalance(inquiry.getMessage());
				store.save(tRec);

				MBanking.getNavigator().show(new TransferDetailsForm(tRec));

			} else {

				String resultHeader = "";
				if (inquiry.getRecordType().equals("1")) {
					resultHeader = new StringBuffer().append("(").append(StringTable.getString(551)).append(")")
							.toString();
				} else if (inquiry.getRecordType().equals("2")) {
					resultHeader = new StringBuffer().append("(").append(StringTable.getString(528)).append(")")
							.toString();
				}

				// A failed transfer becomes F with its payload cleared, so a later check skips it.
				tRec.setStatus("F");
				tRec.setStatusCode(inquiry.getStatusCode());
				message = new StringBuffer().append(resultHeader).append(" ")
						.append(ErrorMessages.describeStatus(inquiry.getStatusCode())).toString();
				tRec.setPendingPayload("");
				store.save(tRec);
			}
		}

		// Empty after a success or when nothing was resolved.
		return message;
	}
}
