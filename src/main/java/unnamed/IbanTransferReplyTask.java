package unnamed;

public class IbanTransferReplyTask extends AccountTransferReplyTask {

	public IbanTransferReplyTask(int id, byte[] data) {
		super(id, data);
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
