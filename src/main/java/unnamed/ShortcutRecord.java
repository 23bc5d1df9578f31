/*
 * Stores a shortcut label as comma-separated text after the shared header. serialize and
 * deserialize must agree on field order: record id, status, label.
 */
package unnamed;

import java.util.Vector;

/**
 * A shortcut kept in the SHORTCUT store: header, then its label.
 */
public class ShortcutRecord extends BaseRecord {

	private String label = "";

	public byte[] serialize() {
		// getBytes and new String(data) in deserialize both use the default encoding.
		return new StringBuffer().append(encodeHeader()).append(',').append(label).append(',')
				.toString().getBytes();
	}

	public void deserialize(byte[] data) {
		Vector fields = splitFields(new String(data));
		recordId = Integer.parseInt(fields.elementAt(0).toString());
		status = fields.elementAt(1).toString();
		label = fields.elementAt(2).toString();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
