package unnamed;

import java.util.Vector;

public class MiniStatementRecord extends RecordEntry {

  /**
   * The common fields are written, followed by a trailing comma. getBytes and new String both
   * use the platform default encoding.
   */
  public byte[] serialize() {
    StringBuffer buf = new StringBuffer();

    buf.append(this.encodeHeader()).append(',');

    return buf.toString().getBytes();
  }

  public void deserialize(byte[] data) {
    String text = new String(data);
    Vector fields = splitFields(text);

    super.populateFields(fields);
  }
}
