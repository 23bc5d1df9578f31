package unnamed;

import java.util.Vector;

public class TransferRecord4 extends RecordEntry {
	private String payeeName;
	private String memo = "";
	private String category = "";
	
	public static final String[] AMOUNTS = new String[] { "10000", "20000", "50000", "100000", "200000" };
	
	public TransferRecord4() {
		super();
		// Every new instance carries type code "19".
		status = "19";
	}
	
	/**
	 * After the common fields, five values follow, each ending in a comma. deserialize reads them
	 * back at positions 12-16, so the common fields must fill 0-11. A null field is written as
	 * "null".
	 */
	public byte[] serialize() {
		final StringBuffer sb = new StringBuffer();
		sb.append(encodeHeader());
		sb.append(',');
		sb.append(payeeName);
		sb.append(',');
		sb.append(memo);
		sb.append(',');
		sb.append(category);
		sb.append(',');
		sb.append(description);
		sb.append(',');
		sb.append(note);
		sb.append(',');
		return Utf8Codec.encode(sb.toString());
	}
	
	public void deserialize(byte[] data) {
		Vector v = splitFields(Utf8Codec.decode(data));
		super.populateFields(v);
		payeeName = v.elementAt(12).toString();
		memo = v.elementAt(13).toString();
		category = v.elementAt(14).toString();
		description = v.elementAt(15).toString();
		note = v.elementAt(16).toString();
	}

	public String getPayeeName() {
		return payeeName;
	}

	public String getMemo() {
		return memo;
	}
	
	public void setMemo(String memo) {
		this.memo = memo;		
	}

	public String getCategory() {
		return category;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	/**
	 * The reply's amount, code, description and date go to payeeName, memo, category and
	 * description; the result code stays in the header.
	 */
	public void setAmount(String amount) {
		this.payeeName = amount;
	}

	public void setCode(String code) {
		this.memo = code;
	}

	public void setDescription(String description) {
		this.category = description;
	}

	public void setDate(String date) {
		this.description = date;
	}

	public String getDetail() {
		return description;
	}

	public String getRemark() {
		return note;
	}
}
