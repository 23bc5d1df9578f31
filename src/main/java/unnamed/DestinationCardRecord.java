package unnamed;

import java.util.Vector;

public class DestinationCardRecord extends BaseRecord {

    private String cardNumber;
    private String name;

    public DestinationCardRecord() {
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

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
