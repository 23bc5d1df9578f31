package unnamed;

import java.util.Vector;

public class AccountTransferRecord extends StoredRequestRecord {

	private String sourceAccount;

	private String destination;

	private String memo = "";

	private String amount;

	private String branch;

	private String reference;

	private String note = "";

	/**
	 * Description is kept in memory only; neither serialize nor deserialize touches it.
	 */
	private String description;

	public AccountTransferRecord() {
		type = "6";
	}

	/**
	 * Writes the header, then seven fields each followed by a comma, and encodes the
	 * result. Unset fields without defaults are written as the text "null".
	 */
	public byte[] serialize() {
		StringBuffer record = new StringBuffer();
		record.append(encodeHeader());
		record.append(',');
		record.append(sourceAccount);
		record.append(',');
		record.append(destination);
		record.append(',');
		record.append(memo);
		record.append(',');
		record.append(amount);
		record.append(',');
		record.append(branch);
		record.append(',');
		record.append(reference);
		record.append(',');
		record.append(note);
		record.append(',');
		return Utf8Codec.encode(record.toString());
	}

	public void deserialize(byte[] data) {
		// Needs at least 18 fields: indexes 0 to 10 hold the header fields, and 11 to 17 hold the
		// seven written by serialize. With fewer, elementAt throws ArrayIndexOutOfBoundsException.
		Vector fields = splitFields(Utf8Codec.decode(data));
		// recordId must be numeric, or parseInt throws.
		recordId = Integer.parseInt(fields.elementAt(0).toString());
		status = fields.elementAt(1).toString();
		year = fields.elementAt(2).toString();
		this.month = fields.elementAt(3).toString();
		this.day = fields.elementAt(4).toString();
		this.time = fields.elementAt(5).toString();
		type = fields.elementAt(6).toString();
		label = fields.elementAt(7).toString();
		resultCode = fields.elementAt(8).toString();
		retryCount = fields.elementAt(9).toString();
		key = fields.elementAt(10).toString();
		sourceAccount = fields.elementAt(11).toString();
		destination = fields.elementAt(12).toString();
		memo = fields.elementAt(13).toString();
		amount = fields.elementAt(14).toString();
		branch = fields.elementAt(15).toString();
		reference = fields.elementAt(16).toString();
		note = fields.elementAt(17).toString();
	}

	public String getSourceAccount() {
		return sourceAccount;
	}

	public void setSourceAccount(String sourceAccount) {
		this.sourceAccount = sourceAccount;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
