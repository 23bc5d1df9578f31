package unnamed;

import java.util.Vector;

public class CardRecord extends BaseRecord {

	private String number = "";

	private String holder = "";

	private String expiryDate = "";

	private String pin = "";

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
		String encodedObject;
		try {
			byte[] encdata = HexCodec.decode(fields.elementAt(2).toString());
			encodedObject = Utf8Codec.decode(CryptoUtil.decrypt(encdata,
					AppConfig.cipherKey, "4"));
		} catch (Exception e) {
			encodedObject = "";
		}
		// Card fields come in this order: number, holder, expiry date, PIN, type. The order must
		// match serialize.
		Vector cardDetails = splitFields(encodedObject);
		this.number = cardDetails.elementAt(0).toString();
		this.holder = cardDetails.elementAt(1).toString();
		this.expiryDate = cardDetails.elementAt(2).toString();
		this.pin = cardDetails.elementAt(3).toString();
		this.type = cardDetails.elementAt(4).toString();
	}

	public byte[] serialize() {
		try {
			StringBuffer buf = new StringBuffer();
			buf.append(encodeHeader());
			buf.append(',');

			StringBuffer cardData = new StringBuffer();
			cardData.append(number);
			cardData.append(',');
			cardData.append(holder);
			cardData.append(',');

			cardData.append(expiryDate);
			cardData.append(',');
			cardData.append(pin);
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

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getHolder() {
		return holder;
	}

	public void setHolder(String holder) {
		this.holder = holder;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

}
