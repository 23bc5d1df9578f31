/*
 * Stored top-up record. It writes RecordEntry's header, then charge amount, charge code, charge
 * description, description and note as comma-separated UTF-8 text. The reply setters map onto
 * these fields: setDate writes description, which holds the date.
 */
package unnamed;

import java.util.Vector;

public class TopUpRecord extends RecordEntry {
	private String chargeAmount;
	private String chargeCode = "";
	private String chargeDescription = "";
	
	public static final String[] AMOUNTS = new String[] { "10000", "20000", "50000", "100000", "200000" };
	
	public TopUpRecord() {
		super();
		// Every new instance carries type code "19".
		status = "19";
	}
	
	/**
	 * Every field, the last included, ends with a comma. A chargeAmount that was never set is
	 * written as the text "null".
	 */
	public byte[] serialize() {
		final StringBuffer sb = new StringBuffer();
		sb.append(encodeHeader());
		sb.append(',');
		sb.append(chargeAmount);
		sb.append(',');
		sb.append(chargeCode);
		sb.append(',');
		sb.append(chargeDescription);
		sb.append(',');
		sb.append(description);
		sb.append(',');
		sb.append(note);
		sb.append(',');
		return Utf8Codec.encode(sb.toString());
	}
	
	public void deserialize(byte[] data) {
		// The record's own fields are read from index 12 on, after the part handled by
		// populateFields, in the order serialize writes them. Fewer than 17 fields throws
		// ArrayIndexOutOfBoundsException.
		Vector fields = splitFields(Utf8Codec.decode(data));
		super.populateFields(fields);
		chargeAmount = fields.elementAt(12).toString();
		chargeCode = fields.elementAt(13).toString();
		chargeDescription = fields.elementAt(14).toString();
		description = fields.elementAt(15).toString();
		note = fields.elementAt(16).toString();
	}

	public String getChargeAmount() {
		return chargeAmount;
	}

	public String getChargeCode() {
		return chargeCode;
	}
	
	public void setChargeCode(String chargeCode) {
		this.chargeCode = chargeCode;		
	}

	public String getChargeDescription() {
		return chargeDescription;
	}
	
	public void setChargeDescription(String chargeDescription) {
		this.chargeDescription = chargeDescription;
	}
	
	public void setChargeAmount(String chargeAmount) {
		this.chargeAmount = chargeAmount;
	}

	/**
	 * The reply's amount, code, description and date go to chargeAmount, chargeCode,
	 * chargeDescription and description; the result code stays in the header.
	 */
	public void setAmount(String amount) {
		this.chargeAmount = amount;
	}

	public void setCode(String code) {
		this.chargeCode = code;
	}

	public void setDescription(String description) {
		this.chargeDescription = description;
	}

	public void setDate(String date) {
		this.description = date;
	}

	public String getDate() {
		return description;
	}

	public String getRemark() {
		return note;
	}
}
