package unnamed;

import java.io.IOException;

public class PayloadMessage extends OctetString {

  public PayloadMessage(byte[] data) {
    super(data);
  }

  void write(DerOutputStream o) throws IOException {

    // Tag 4 is the DER universal tag for OCTET STRING.
    o.writeTaggedBytes(4, data);
  }

}
