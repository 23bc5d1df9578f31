package unnamed;

public class PrettyTextDisplay extends ResponseProcessor {

	public PrettyTextDisplay(int crc32ForEncrypt, byte[] encrData) {
		super(crc32ForEncrypt, encrData);
	}

	/**
	 * Converts digits in content, then appends two fixed string-table lines.
	 */
	protected String formatMessage(String content) {
		StringBuffer response = new StringBuffer();
		response.append(ArabicText.encodeDigits(content));
		response.append('\n');
		response.append(" :").append(
				StringTable.getString(431));
		response.append('\n');
		response.append(StringTable.getString(506));
		return response.toString();

	}

}
