/*
 * Wraps a byte array as a SecureMessage and returns the stored reference.
 */
package unnamed;

public class ByteArrayData extends SecureMessage {

  private byte[] data;

  public ByteArrayData(byte[] data) {
    this.data = data;

  }

  public byte[] getData() {
    return this.data;
  }
}
