package unnamed;

import java.util.Vector;

public class LabeledRecord
  extends RecordEntry {

  private String label4 = "";


  public LabeledRecord() {
    status="16";
  }

  /**
   * label4 follows the encodeHeader output, each field ending with a comma.
   */
  public byte[] serialize() {
    String ret = encodeHeader() + ",";
    ret += label4 + ",";
    return ret.getBytes();
  }

  public void deserialize(byte[] data) {
    Vector v = splitFields(new String(data));
    super.populateFields(v);
    // The label is expected at index 12 of the split fields.
    label4 = v.elementAt(12).toString();
  }

	public String getLabel2() {
		return label4;
	}

	public void setLabel2(String label4) {
		this.label4 = label4;
	}
}
