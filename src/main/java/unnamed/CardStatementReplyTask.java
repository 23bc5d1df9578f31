package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

public class CardStatementReplyTask extends ResponseHandler {

	String[] kindLabels = { "", StringTable.getString(232),
			StringTable.getString(229) };

	public static Vector pendingRecords;

	public CardStatementReplyTask(int id, byte[] data) {
		recordId = id;
		pendingData = data;
	}

	public String execute() throws InvalidCipherTextException {
		String err = "";
		DataStore store = MBanking.getAppContext().getPendingCardRequestStore();
		// The stored record is keyed by the response code; when there is none, nothing happens and
		// an empty string is returned.
		MiniStatementRecord record = (MiniStatementRecord) store.loadRecord(recordId,
				(new MiniStatementRecord()).getClass());
		if (record != null) {
			byte[] key = HexCodec.decode(record.getKey());
			byte[] decrypted = CryptoUtil.decrypt(pendingData, key, "4");
			CardStatementReply parser = new CardStatementReply(new String(decrypted));
			if (parser.isSuccess()) {
				pendingRecords = parser.getRecords();
				// The reply's balance and the record's card suffix are appended after the parsed
				// records before they are shown, each row under the label of its kind.
				pendingRecords.addElement(parser.getExtraData());
				pendingRecords.addElement(record.getCardSuffix());
				try {
					MBanking.getNavigator().show(
							(new CardStatementScreen(pendingRecords, kindLabels)));
				} catch (RuntimeException e) {
					// The shared vector is cleared when showing fails, so it never holds records
					// that were not shown.
					pendingRecords = null;
					throw e;
				}
			} else {
				err = ErrorMessages.describeStatus(parser.getStatusCode());
			}
			// The record is deleted on success and on parser failure, but not when showing throws.
			store.delete(record);
		}

		return err;
	}

}
