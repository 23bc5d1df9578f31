package unnamed;

import java.util.Vector;

/**
 * A card-to-card transfer, types 14 (holder inquiry) and 15 (transfer). After the common fields
 * come the destination card, amount, holder name, reference number, date and trace number.
 */
public class CardTransferRecord extends RecordEntry {
	private String destination = "";
	private String transferAmount = "";
	private String referenceNumber = "";
	private String date = "";
	private String traceNumber = "";
	private String balance = "";

	public CardTransferRecord() {
		status = "14";
	}

	public byte[] serialize() {
		StringBuffer sb = new StringBuffer();
		sb.append(encodeHeader());
		sb.append(',');
		sb.append(destination);
		sb.append(',');
		sb.append(transferAmount);
		sb.append(',');
		sb.append(description);
		sb.append(',');
		sb.append(referenceNumber);
		sb.append(',');
		sb.append(date);
		sb.append(',');
		sb.append(traceNumber);
		sb.append(',');
		return Utf8Codec.encode(sb.toString());
	}

	public void deserialize(byte[] data) {
		Vector fields = splitFields(Utf8Codec.decode(data));
		super.populateFields(fields);
		destination = fields.elementAt(12).toString();
		transferAmount = fields.elementAt(13).toString();
		description = fields.elementAt(14).toString();
		referenceNumber = fields.elementAt(15).toString();
		date = fields.elementAt(16).toString();
		traceNumber = fields.elementAt(17).toString();
	}

	public String getDestination() {
		return destination;
	}

	public String getDestinationCard() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getTransferAmount() {
		return transferAmount;
	}

	public void setTransferAmount(String transferAmount) {
		this.transferAmount = transferAmount;
	}

	/**
	 * The source card's balance, as the bank's answer to the holder inquiry gives it (not stored);
	 * the result code stays in getResultCode.
	 */
	public String getAmount() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	/**
	 * The holder name of the destination card.
	 */
	public void setHolderName(String holderName) {
		description = holderName;
	}

	public String getHolderName() {
		return description;
	}

	/**
	 * The amount to transfer, as the confirm screen (TransferDetailsForm) reads it.
	 */
	public String getAmountToTransfer() {
		return transferAmount;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTraceNumber() {
		return traceNumber;
	}

	public void setTraceNumber(String traceNumber) {
		this.traceNumber = traceNumber;
	}

	public void setResultMessage(String key) {
		setSessionKey(key);
	}

	public void setPendingPayload(String key) {
		setSessionKey(key);
	}
}
