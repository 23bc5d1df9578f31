/*
 * Saved transfer destination: the header followed by reference and detail, stored as
 * comma-terminated UTF-8 text.
 */
package unnamed;

import java.util.Vector;

public class TransferDestinationRecord extends BaseRecord {
	private String reference;
	private String detail;

	public byte[] serialize() {

        String payload = encodeHeader() + 
        				 "," + 
        				 reference + 
        				 "," +
        				 detail + ",";
        
        return Utf8Codec.encode(payload);
	}

	public void deserialize(byte[] data) {

        Vector parts = splitFields(Utf8Codec.decode(data));
        // Fields are read by position: id, status, reference, detail. This assumes the header
        // holds just id and status. A non-numeric id throws NumberFormatException.
        recordId  = Integer.parseInt(parts.elementAt(0).toString());
        status  = parts.elementAt(1).toString();
        reference  = parts.elementAt(2).toString();
        detail  = parts.elementAt(3).toString();
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}
	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
