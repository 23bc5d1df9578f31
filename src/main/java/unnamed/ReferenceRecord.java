package unnamed;

import java.util.Vector;

public class ReferenceRecord extends BaseRecord {

    private String cardNumber;
    private String name;

    public ReferenceRecord() {
        super();
    }

    /**
     * The field order must match deserialize, which reads id, status, card number and name by
     * position. A null card number or name is written as "null", and a comma inside either field
     * would shift the fields read back.
     */
    public byte[] serialize() {
        StringBuffer buffer = new StringBuffer().append(encodeHeader());
        buffer.append(',');
        buffer.append(cardNumber);
        buffer.append(',');
        buffer.append(name);
        buffer.append(',');
        return Utf8Codec.encode(buffer.toString());
    }

    public void deserialize(byte[] data) {
        String text = Utf8Codec.decode(data);
        Vector fields = splitFields(text);
        recordId = Integer.parseInt(fields.elementAt(0).toString());
        status = fields.elementAt(1).toString();
        cardNumber = fields.elementAt(2).toString();
        name = fields.elementAt(3).toString();
    }

    public String getIssuer() {
        return cardNumber;
    }

    public void setIssuer(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getReference() {
        return name;
    }

    public void setReference(String name) {
        this.name = name;
    }
}
