/*
 * Octet string written with tag 4, the tag DerParser reads back into one.
 */
package unnamed;

import java.io.IOException;

public class DerOctetString extends OctetString {

  public DerOctetString(byte[] data) {
    super(data);
  }

  void write(DerOutputStream out) throws IOException {

    out.writeTaggedBytes(4, data);
  }

}
