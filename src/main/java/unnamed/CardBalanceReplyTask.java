/*
 * Finishes a card-balance transaction. It loads the stored record and decrypts the pending reply
 * with the record's key. The reply is parsed as a CardBalanceReply, and status, balance or
 * response code are set on the record before it is saved. The method returns the text to show.
 */
package unnamed;

import mobile.banking.MBanking;

public class CardBalanceReplyTask extends ResponseHandler {
	
	public CardBalanceReplyTask(int id, byte[] result) {
		recordId = id;
		pendingData = result;

	}

	
	public String execute() throws InvalidCipherTextException {
		  String receipt = "";
		  AppRecordStore transactionStore =
			  MBanking.getAppContext().getTransactionStore();
		  CardBalanceRecord transaction = (CardBalanceRecord) transactionStore.load(
			  recordId, new CardBalanceRecord().getClass());

		  // When no record is stored under recordId, nothing is saved and the receipt stays empty.
		  if (transaction != null) 
		  {
			  byte[] key = Codec.toBytes(transaction.getKey());
			  byte[] decryptedData = 
				  CryptoUtil.decrypt(pendingData, key, "4");  
			  String response = new String(decryptedData);
			  CardBalanceReply reply = new CardBalanceReply(response);
			  if (reply.isSuccess()) {
				String balance = reply.getValue();
				transaction.setStatus("S");
				transaction.setBalance(balance);
				transaction.setResponseCode("1");
				
				// The receipt shows the grouped balance and the card number masked down to its
				// suffix.
				receipt = StringTable.getString(22) + " " +
				   CodeUtils.addThousandsSeparators(ArabicText.encodeDigits(balance)) + '\n' +
				   " :" + StringTable.getString(270) + '\n' +
				   "****-****-****-" + transaction.getCardSuffix()+ '\n' +
				   " :" + StringTable.getString(6);
			  } 
			  else {
				// On failure the bank's status code is stored on the record and also used to pick
				// the error text.
				transaction.setStatus("F");
				transaction.setResponseCode(reply.getStatusCode());
				receipt = ErrorMessages.describeStatus(reply.getStatusCode());
			  }

			  // Extra reply data is applied on both the success and failure paths before the save.
			  applyIfPresent(transaction, reply.getExtraData());
			  transaction.setMessage("");
			  transactionStore.save(transaction);
			  } 

			  
		  return receipt;
	  }	
}
