package unnamed;

import mobile.banking.MBanking;

public class ResponseTask2 extends ResponseHandler {
	
	public ResponseTask2(int id, byte[] result) {
		lastResponseCode = id;
		pendingData = result;

	}

	
	/**
	 * Decrypts the response with the stored transaction's key, updates and saves the record, and
	 * returns receipt text. An unknown id returns "".
	 */
	public String execute() throws ExtendedField {
		  LabeledRecord transaction;
		  String receipt;
		  receipt = "";
		  AppRecordStore transactionStore =
			  MBanking.getAppContext().getTransactionStore();
		  LabeledRecord query = new LabeledRecord();
		  transaction = (LabeledRecord) transactionStore.load(
			  lastResponseCode, query.getClass());

		  if (transaction != null) 
		  {
			  String passcode = transaction.getKey();
			  byte[] key = Codec.toBytes(passcode);
			  byte[] decryptedData = 
				  CryptoUtil.decrypt(pendingData, key, "4");  
			  // Decrypted bytes are decoded with the platform default charset.
			  String response = new String(decryptedData);
			  CardReply r = new CardReply(response);
			  if (r.isSuccess()) {
				String resText = r.getValue();
				transaction.setStatus("S");
				transaction.setLabel2(resText);
				transaction.setResponseCode("1");
				
				// Each value precedes its label. The card is shown only by its suffix.
				receipt = StringTable.getString(22) + " " +
				   CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(resText)) + '\n' +
				   " :" + StringTable.getString(270) + '\n' +
				   "****-****-****-" + transaction.getCardSuffix()+ '\n' +
				   " :" + StringTable.getString(6);
			  } 
			  else {
				transaction.setStatus("F");
				transaction.setResponseCode(r.getStatusCode());
				receipt = ErrorMessages.describeStatus(r.getStatusCode());
			  }

			  // Runs on success and failure alike, before the save.
			  applyIfPresent(transaction, r.getExtraData());
			  transaction.setMessage("");
			  transactionStore.save(transaction);
			  } 

			  
		  return receipt;
	  }	
}
