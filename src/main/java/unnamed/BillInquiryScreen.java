package unnamed;

import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

/**
 * Bill inquiry (S442): the 13-digit bill id goes out in a type-12 request; the reply
 * (BillInquiryReplyTask) shows what the bank knows of it.
 */
public class BillInquiryScreen extends RequestScreen {
	protected TextFieldItem billField;

	public BillInquiryScreen() {
		billField = new TextFieldItem(StringTable.getString(37), "", 13, TextField.NUMERIC);
		form.append(billField, UiConstants.valueFieldStyle);
		form.setTitle(StringTable.getString(442));
	}

	protected BankRequest createRequest() {
		BillInquiryRequest bill = new BillInquiryRequest();
		bill.setBillId(ArabicText.decodeDigits(billField.getInputText()));
		return bill;
	}

	protected StoredRequestRecord createRecord() {
		return new RequestRecord();
	}

	/**
	 * The bill id must have its 13 digits.
	 */
	protected void submit() {
		if (billField.getInputText().length() == 13) {
			request = createRequest();
			record = createRecord();
			store = MBanking.getAppContext().getRequestStore();
			sendInBackground();
		} else {
			MBanking.getNavigator().showMessage(StringTable.getString(37));
		}
	}
}
