package unnamed;

import java.util.Vector;

public class CardRecord extends BaseRecord {

	private String name = "";

	private String cardNumber = "";

	private String cvv2 = "";

	private String expiry = "";

	private String type = "1";

	/**
	 * Layout: header fields, then one hex field that holds the encrypted UTF-8 text of the card
	 * details.
	 */
	public void deserialize(byte[] record) {
		String data = new String(record);
		Vector fields = splitFields(data);
		recordId = Integer.parseInt(fields.elementAt(0).toString());
		status = fields.elementAt(1).toString();
		String cardText;
		try {
			byte[] encryptedCard = HexCodec.decode(fields.elementAt(2).toString());
			cardText = Utf8Codec.decode(CryptoUtil.decrypt(encryptedCard,
					AppConfig.cipherKey, "4"));
		} catch (Exception e) {
			cardText = "";
		}
		// Card fields come in this order: name, card number, CVV2, expiry, type. The order must
		// match serialize.
		Vector cardDetails = splitFields(cardText);
		this.name = cardDetails.elementAt(0).toString();
		this.cardNumber = cardDetails.elementAt(1).toString();
		this.cvv2 = cardDetails.elementAt(2).toString();
		this.expiry = cardDetails.elementAt(3).toString();
		this.type = cardDetails.elementAt(4).toString();
	}

	public byte[] serialize() {
		try {
			StringBuffer buf = new StringBuffer();
			buf.append(encodeHeader());
			buf.append(',');

			StringBuffer cardData = new StringBuffer();
			cardData.append(name);
			cardData.append(',');
			cardData.append(cardNumber);
			cardData.append(',');

			cardData.append(cvv2);
			cardData.append(',');
			cardData.append(expiry);
			cardData.append(',');

			cardData.append(type);
			cardData.append(',');
			// Card details are UTF-8 encoded, encrypted with the configured key, then
			// hex-encoded, so the stored record stays comma-separated text.
			byte[] encodedCard = Utf8Codec.encode(cardData.toString());
			byte[] encryptedData = CryptoUtil.encrypt(encodedCard,
					AppConfig.cipherKey, "4");
			buf.append(new String(HexCodec.encode(encryptedData)));
			buf.append(',');
			return buf.toString().getBytes();
		} catch (Exception e) {
			// Any failure returns null instead of throwing, so callers must check for null.
			return null;
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getCvv2() {
		return cvv2;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public String getExpiry() {
		return expiry;
	}

	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

}
