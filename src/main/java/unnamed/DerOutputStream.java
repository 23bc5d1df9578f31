/*
 * Writes ASN.1 values in DER form to the wrapped stream, each as tag bytes, a definite length and
 * then the content bytes. writeObject is the entry point: it writes null as a NULL value, lets an
 * Element write itself, and turns any other Encodable into a primitive that writes itself through
 * these helpers.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class DerOutputStream extends WrappedOutputStream {

  public DerOutputStream(OutputStream target) {
    super(target);
  }

  /**
   * Lengths under 128 take one byte; larger ones take 0x80 plus the byte count, then the length
   * big-endian. For 300 the loop counts two bytes, so the output is 0x82, 0x01, 0x2C.
   */
  private void writeLength(int length) throws IOException {
    if (length > 127) {
      int size = 1;
      int val = length;
      while ((val >>>= 8) != 0) {
        ++size;
      }
      write((byte) (size | 0x80));

      for (int i = (size - 1) * 8; i >= 0; i -= 8) {
        write((byte) (length >> i));
      }
    } else {
      write((byte) length);
    }
  }

  /**
   * Takes a ready-made single tag byte, unlike writeTaggedValue, which builds the tag from flags
   * and number.
   */
  void writeTaggedBytes(int tag, byte[] bytes) throws IOException {
    write(tag);
    writeLength(bytes.length);
    write(bytes);
  }

  /**
   * Tag numbers below 31 fit the low five bits; higher ones set all five and follow with base-128
   * digits, high bit set on every digit but the last. For 200 that gives 0x81 then 0x48.
   */
  void writeTag(int flags, int tagNo) throws IOException {
    if (tagNo < 31) {
      write(flags | tagNo);
    } else {
      write(flags | 31);

      if (tagNo < 128) {
        write(tagNo);
      } else {
        byte[] stack = new byte[5];
        int pos = stack.length;

        stack[--pos] = (byte) (tagNo & 127);

        do {
          tagNo >>= 7;
          stack[--pos] = (byte) ((tagNo & 127) | 128);
        } while (tagNo > 127);

        write(stack, pos, stack.length - pos);
      }
    }
  }

  void writeTaggedValue(int flags, int tagNo, byte[] value) throws IOException {
    writeTag(flags, tagNo);
    writeLength(value.length);
    write(value);
  }

  protected void writeNull() throws IOException {
    write(5);
    write(0);
  }

  @Override
  public void write(byte[] bytes) throws IOException {
    target.write(bytes, 0, bytes.length);
  }

  @Override
  public void write(byte[] bytes, int off, int len) throws IOException {
    target.write(bytes, off, len);
  }

  public void writeObject(Object obj) throws IOException {
    if (obj == null) {
      this.writeNull();
    } else if (obj instanceof Element) {
      ((Element) obj).write(this);
    } else {
      if (!(obj instanceof Encodable)) {
        throw new IOException("object not DEREncodable");
      }

      ((Encodable) obj).toAsn1Primitive().write(this);
    }

  }

}
