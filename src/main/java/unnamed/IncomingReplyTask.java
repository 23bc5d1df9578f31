package unnamed;

import mobile.banking.MBanking;

public class IncomingReplyTask implements Runnable {
	protected String date;
	protected String time;
	protected String payload;
	public static int expectedReplies = 1;
	private boolean acknowledged = false;

	protected String sender;

	/**
	 * Splits the message at its first two commas, and the trimmed rest is the payload. For
	 * example, "a,b, XYZ " gives "a", "b" and "XYZ". With fewer than two commas, substring throws.
	 */
	public IncomingReplyTask(String from, String message) {
		int i = message.indexOf(",");
		int j = message.indexOf(",", i + 1);
		date = message.substring(0, i);
		time = message.substring(i + 1, j);
		payload = message.substring(j + 1).trim();
		sender = from;
	}

	public void run() {
		byte data[] = Codec.decode(payload.trim());
		decodeAndExecute(data);
	}

	/**
	 * The first four bytes are a big-endian header. A data array shorter than four bytes, any
	 * exception, or a type with no case leaves the response empty, and then nothing is shown.
	 */
	public void decodeAndExecute(byte[] data) {
		String response = "";
		String title = "";
		try {
			int header = data[0] << 24;
			header |= ((data[1]) & 255) << 16;
			header |= ((data[2]) & 255) << 8;
			header |= ((data[3]) & 255);
			// A negative header is used by its magnitude.
			if (header < 0) {
				header = -header;
			}
			// topByte (e) is the top byte, taken by dividing by 2^24. An odd value yields
			// type e/2 and an even value yields e/4. The low 24 bits split into a 20-bit
			// recordId (mod 2^20) and a 4-bit stepNo (0–15). For example, header
			// 0x05300007 gives e=5, type 2, stepNo 3 and recordId 7.
			int topByte = header / 16777216;
			int type;
			if (topByte % 2 == 1)
				type = topByte / 2;
			else
				type = topByte / 4;
			int remaining = header % 16777216;
			int recordId = remaining % 1048576;
			int stepNo = remaining / 1048576;
			// The body is everything after the header and may be empty.
			byte body[] = new byte[data.length - 4];
			System.arraycopy(data, 4, body, 0, body.length);

			switch (type) {
			case 0:
				response = new LoginReplyTask(recordId, body)
						.execute();
				break;
			case 1:
				response = new StatusReplyTask(recordId, body)
						.execute();
				break;
			case 2:
				title = StringTable.getString(492);
				response = new CardServiceListReplyTask(recordId, body)
						.execute();
				break;
			case 3:
				// Plain text decoded from UTF-8 with no title.
				response = ArabicText.reverseKeepingRuns(ArabicText.shapeText(
						Utf8Codec.decode(body), false));
				break;
			case 4: {
				title = StringTable.getString(212);
				response = new AccountUpdateReplyTask(recordId, body)
						.execute();
				break;

			}
			case 5: {
				title = StringTable.getString(449);
				response = new StatusReplyTask(recordId, body)
						.execute();
				break;
			}
			case 6:
			case 8:
			case 32:
				title = StringTable.getString(458);
				response = new TransactionResponseTask(recordId,
						body, type).execute();
				break;
			case 7:
				title = StringTable.getString(458);
				response = new AccountTransferReplyTask(recordId, body)
						.process();
				break;

			case 9:
				title = StringTable.getString(458);
				response = new StatementReplyTask(recordId, body)
						.fetchReply();
				break;
			case 10: {
				title = StringTable.getString(454);
				response = new LoadPayeesTask(recordId, body).load();
				break;
			}
			case 11: {
				title = StringTable.getString(441);
				response = new BalanceTask(recordId, body).execute();
				break;
			}
			case 12: {
				title = StringTable.getString(442);
				response = new BillInquiryReplyTask(recordId, body).decodeText();
				break;
			}
			case 13: {
				title = StringTable.getString(108);
				response = new EncryptedReplyTask(recordId, body)
						.execute();
				break;
			}
			case 14: {
				title = StringTable.getString(283);
				response = new CardTransferInquiryReplyTask(recordId, body)
						.processResponse();
				break;
			}
			case 15: {
				title = StringTable.getString(283);
				response = new CardTransferResultTask(
						recordId, body).processResponse();
				break;
			}
			case 16: {
				title = StringTable.getString(270);
				response = new CardBalanceReplyTask(recordId,
						body).execute();
				break;
			}
			case 17: {
				title = StringTable.getString(271);
				response = new BillPaymentReplyTask(
						recordId, body).execute();
				break;
			}
			case 18: {
				title = StringTable.getString(275);
				response = new IrancellTopUpReplyTask(
						recordId, body).processResult();
				break;

			}
			case 19: {
				title = StringTable.getString(274);
				response = new HamrahTopUpReplyTask(recordId,
						body).execute();
				break;
			}
			case 20: {
				title = StringTable.getString(543);
				response = new IbanFollowUpReplyTask(
						recordId, body).fetchMessage();
				break;
			}
			case 21: {
				title = StringTable.getString(445);
				response = new StatusReplyTask(recordId, body)
						.execute();
				break;
			}
			case 22: {
				title = StringTable.getString(122);
				response = new ChequeRegisterReplyTask(recordId,
						body).execute();
				break;
			}
			case 26: {
				title = StringTable.getString(543);
				response = new IbanTransferReplyTask(recordId,
						body).process();
				break;
			}
			case 29: {
				title = StringTable.getString(278);
				response = new RightelTopUpReplyTask(
						recordId, body).execute();
				break;
			}
			case 30: {
				title = StringTable.getString(280);
				response = new TaliaTopUpReplyTask(
						recordId, body).processResult();
				break;
			}
			case 31: {
				title = StringTable.getString(276);
				response = new CardStatementReplyTask(recordId,
						body).execute();
				break;
			}
			}
		} catch (Exception e) {
		}
		// An empty response means nothing to show.
		if (response.length() > 0) {
			MBanking.getNavigator().showMessage(response, title);
		}
	}

	public void setAcknowledged(boolean value) {
		acknowledged = value;
	}

}
