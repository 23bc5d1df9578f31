package unnamed;

import java.util.Vector;

public class ItemRecord extends BaseRecord {
	private String	name;
	private String label = "";
	private String value = "";
	private String currency = "";
	private String date = "";
	private String reference = "";
	private boolean confirmed;
	private boolean pending;
	private boolean active;
	private boolean urgent;

	public byte[] serialize() {
		// Field order must match deserialize. Every field ends in a comma, booleans are written as
		// "true"/"false", and fields never set as empty text. Label, value and active are not
		// stored. The text is UTF-8, whatever the device's default encoding.
		String data = new StringBuffer().append(this.encodeHeader()).append(',').append(this.name).append(',').append(this.reference).append(',').append(this.currency).append(',').append(this.confirmed).append(',').append(this.pending).append(',').append(this.date).append(',').append(this.urgent).append(',').toString();

		return Utf8Codec.encode(data);
	}

	public void deserialize(byte[] data) {
		Vector v = this.splitFields(Utf8Codec.decode(data));

		// Positions 0 and 1 are read as record id and status, ahead of the item fields.
		this.recordId = Integer.parseInt(v.elementAt(0).toString());
		this.status = v.elementAt(1).toString();

		this.name = v.elementAt(2).toString();
		this.reference = v.elementAt(3).toString();
		this.currency = v.elementAt(4).toString();

		this.confirmed = CodeUtils.isTrueString(v.elementAt(5).toString());
		this.pending = CodeUtils.isTrueString(v.elementAt(6).toString());
		this.date = v.elementAt(7).toString();

		// Records without a ninth field still load; urgent keeps its current value.
		if(v.size() > 8){
		this.urgent = CodeUtils.isTrueString(v.elementAt(8).toString());
		}
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	public boolean isConfirmed() {
		return this.confirmed;
	}

	public void setConfirmed(final boolean confirmed) {
		this.confirmed = confirmed;
	}

	public boolean isPending() {
		return this.pending;
	}

	public void setPending(final boolean pending) {
		this.pending = pending;
	}

	public String getReference() {
		return this.reference;
	}

	public void setReference(final String reference) {
		this.reference = reference;
	}

	public String getDate() {
		return this.date;
	}

	public void setDate(final String date) {
		this.date = date;
	}

	public boolean isActive() {
		return this.active;
	}

	public void setActive(final boolean active) {
		this.active = active;
	}

	public String getCurrency() {
		return this.currency;
	}

	public void setCurrency(final String currency) {
		this.currency = currency;
	}
		
	public boolean isUrgent() {
		return this.urgent;
	}

	public void setUrgent(final boolean urgent) {
		this.urgent = urgent;
	}
}
