package unnamed;

import java.util.Vector;

/**
 * A card-to-card transfer, types 14 (holder inquiry) and 15 (transfer). After the common fields
 * come the destination card, amount, holder name, reference number, date and trace number.
 */
public class TransferRecord extends RecordEntry {
	private String destination = "";
	private String amount2 = "";
	private String note2 = "";
	private String detailText = "";
	private String extraText = "";
	private String balance = "";

	public TransferRecord() {
		status = "14";
	}

	public byte[] serialize() {
		StringBuffer sb = new StringBuffer();
		sb.append(encodeHeader());
		sb.append(',');
		sb.append(destination);
		sb.append(',');
		sb.append(amount2);
		sb.append(',');
		sb.append(description);
		sb.append(',');
		sb.append(note2);
		sb.append(',');
		sb.append(detailText);
		sb.append(',');
		sb.append(extraText);
		sb.append(',');
		return Utf8Codec.encode(sb.toString());
	}

	public void deserialize(byte[] data) {
		Vector v = splitFields(Utf8Codec.decode(data));
		super.populateFields(v);
		destination = v.elementAt(12).toString();
		amount2 = v.elementAt(13).toString();
		description = v.elementAt(14).toString();
		note2 = v.elementAt(15).toString();
		detailText = v.elementAt(16).toString();
		extraText = v.elementAt(17).toString();
	}

	public String getDestination() {
		return destination;
	}

	public String getSourceAccount2() {
		return destination;
	}

	public void setSourceAccount2(String destination) {
		this.destination = destination;
	}

	public String getAmount2() {
		return amount2;
	}

	public void setAmount2(String amount2) {
		this.amount2 = amount2;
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
	public void setReference(String holderName) {
		description = holderName;
	}

	public String getReference2() {
		return description;
	}

	/**
	 * The amount to transfer, as the confirm screen (TransferDetailsForm) reads it.
	 */
	public String getReferenceNumber() {
		return amount2;
	}

	public void setNote2(String note2) {
		this.note2 = note2;
	}

	public String getDetailText() {
		return detailText;
	}

	public void setDetailText(String detailText) {
		this.detailText = detailText;
	}

	public String getExtraText() {
		return extraText;
	}

	public void setExtraText(String extraText) {
		this.extraText = extraText;
	}

	public void setResultMessage(String key) {
		setSessionKey(key);
	}

	public void setPendingPayload(String key) {
		setSessionKey(key);
	}
}
