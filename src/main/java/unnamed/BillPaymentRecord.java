/*
 * Stores a bill payment as comma-joined UTF-8 text: serialize writes the header and then four
 * fields of its own, and deserialize lets populateFields read the common fields before taking
 * positions 12 to 15.
 */
package unnamed;

import java.util.Vector;

/**
 * A bill payment, type 17. The bill id comes right after the common fields, at position 12, where
 * RecordMatchFilter searches; the payment id follows.
 */
public class BillPaymentRecord extends RecordEntry {
	private String billId = "";
	private String paymentId = "";

	public BillPaymentRecord() {
		status = "17";
	}

	public byte[] serialize() {
		StringBuffer sb = new StringBuffer();
		sb.append(encodeHeader());
		sb.append(',');
		sb.append(billId);
		sb.append(',');
		sb.append(paymentId);
		sb.append(',');
		sb.append(description);
		sb.append(',');
		sb.append(note);
		// Every field, the last one included, ends in a comma because splitFields drops any text
		// after the last comma; a comma inside a value would shift every later position.
		sb.append(',');
		return Utf8Codec.encode(sb.toString());
	}

	public void deserialize(byte[] data) {
		Vector fields = splitFields(Utf8Codec.decode(data));
		super.populateFields(fields);
		billId = fields.elementAt(12).toString();
		paymentId = fields.elementAt(13).toString();
		description = fields.elementAt(14).toString();
		note = fields.elementAt(15).toString();
	}

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}
}
