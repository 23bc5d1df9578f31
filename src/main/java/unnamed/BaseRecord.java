package unnamed;

import java.util.Vector;

/**
 * A record kept in a record store as comma-joined text. Field 0 is the record id, field 1 the
 * status; subclasses append their own fields, each followed by a comma.
 */
public class BaseRecord {

	/**
	 * -1 marks a record not yet stored; RecordStoreHelper.save gives it the next id.
	 */
	protected int recordId = -1;

	protected String status;

	/**
	 * Raw contents for records without fields of their own.
	 */
	private byte[] data;

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public int getId() {
		return recordId;
	}

	public void setId(int id) {
		this.recordId = id;
	}

	/**
	 * Without fields of its own, a record stores the bytes it was given.
	 */
	public byte[] serialize() {
		return data;
	}

	public void deserialize(byte[] data) {
		this.data = data;
	}

	/**
	 * Record id and status, without a trailing comma.
	 */
	public String encodeHeader() {
		return new StringBuffer().append(recordId).append(',').append(status).toString();
	}

	/**
	 * Splits at commas; text after the last comma is dropped.
	 */
	public Vector splitFields(String text) {
		return CodeUtils.split(text, ',');
	}
}
