/*
 * Turns the encrypted reply to a balance inquiry into display text: execute loads the request
 * saved under recordId, decrypts pendingData with that request's key and parses the plain text as
 * a ListReply.
 */
package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

/**
 * Reply to a balance inquiry: the account and its balance.
 */
public class BalanceTask extends ResponseHandler {

	public BalanceTask(int id, byte[] data) {
		this.recordId = id;
		this.pendingData = data;
	}

	public String execute() throws InvalidCipherTextException {
		String text = "";
		RequestRecord record = (RequestRecord) MBanking.getAppContext().getRequestStore()
				.load(recordId, new RequestRecord().getClass());
		if (record != null) {
			byte[] decrypted = CryptoUtil.decrypt(pendingData, Codec.decode(record.getKey()), "4");
			ListReply reply = new ListReply(Utf8Codec.decode(decrypted));
			if (reply.isSuccess()) {
				Vector items = reply.getItems();
				// Item 1 is the balance, shown with thousands separators, and item 0 is the
				// account, each placed above its label.
				text = StringTable.getString(22) + " "
						+ CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(items.elementAt(1).toString())) + '\n'
						+ " :" + StringTable.getString(441) + '\n'
						+ ArabicText.encodeDigits(items.elementAt(0).toString()) + '\n'
						+ " :" + StringTable.getString(410);
			} else if (CodeUtils.isNumeric(reply.getTitle())) {
				text = ErrorMessages.describeStatus(reply.getTitle());
			} else {
				text = ArabicText.reverseKeepingRuns(ArabicText.shapeText(reply.getTitle(), false));
			}
			// handleResponse runs on success and on failure alike; when no record is found it is
			// skipped and empty text is returned.
			handleResponse(reply);
		}
		return text;
	}
}
