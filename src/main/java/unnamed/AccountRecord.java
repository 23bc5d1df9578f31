/*
 * Holds one account: its number, currency, type, date and flags, plus a balance, value and active
 * state that are kept only in memory. deserialize reads the fields by position: 0 is the id, 1 the
 * status, 2 to 7 the account data, and 8 the urgent flag. Field 8 is read only when present, so a
 * record without it loads with urgent false.
 */
package unnamed;

import java.util.Vector;

public class AccountRecord extends BaseRecord {
	/**
	 * No default: an account number that was never set is written as the text "null".
	 */
	private String	accountNumber;
	/**
	 * Filled in memory only; after deserialize it is empty.
	 */
	private String balance = "";
	private String value = "";
	private String accountType = "";
	private String date = "";
	private String currencyCode = "";
	private boolean confirmed;
	private boolean pending;
	/**
	 * markPending on the transfer form sets it false on the source account.
	 */
	private boolean active;
	private boolean urgent;

	public byte[] serialize() {
		// Field order must match deserialize. Every field ends in a comma, booleans are written as
		// "true"/"false", and fields never set as empty text. Balance, value and active are not
		// stored. The text is UTF-8, whatever the device's default encoding.
		String data = new StringBuffer().append(this.encodeHeader()).append(',').append(this.accountNumber).append(',').append(this.currencyCode).append(',').append(this.accountType).append(',').append(this.confirmed).append(',').append(this.pending).append(',').append(this.date).append(',').append(this.urgent).append(',').toString();

		return Utf8Codec.encode(data);
	}

	public void deserialize(byte[] data) {
		Vector fields = this.splitFields(Utf8Codec.decode(data));

		// A non-numeric id throws NumberFormatException.
		this.recordId = Integer.parseInt(fields.elementAt(0).toString());
		this.status = fields.elementAt(1).toString();

		this.accountNumber = fields.elementAt(2).toString();
		this.currencyCode = fields.elementAt(3).toString();
		this.accountType = fields.elementAt(4).toString();

		// The flags come back through CodeUtils.isTrueString, which reads the "true"/"false" text
		// that serialize writes.
		this.confirmed = CodeUtils.isTrueString(fields.elementAt(5).toString());
		this.pending = CodeUtils.isTrueString(fields.elementAt(6).toString());
		this.date = fields.elementAt(7).toString();

		if(fields.size() > 8){
		this.urgent = CodeUtils.isTrueString(fields.elementAt(8).toString());
		}
	}

	public String getAccountNumber() {
		return this.accountNumber;
	}

	public void setAccountNumber(final String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getBalance() {
		return this.balance;
	}

	public void setBalance(final String balance) {
		this.balance = balance;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	public boolean isConfirmed() {
		return this.confirmed;
	}

	public void setConfirmed(final boolean confirmed) {
		this.confirmed = confirmed;
	}

	public boolean isPending() {
		return this.pending;
	}

	public void setPending(final boolean pending) {
		this.pending = pending;
	}

	public String getCurrencyCode() {
		return this.currencyCode;
	}

	public void setCurrencyCode(final String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getDate() {
		return this.date;
	}

	public void setDate(final String date) {
		this.date = date;
	}

	public boolean isActive() {
		return this.active;
	}

	public void setActive(final boolean active) {
		this.active = active;
	}

	public String getAccountType() {
		return this.accountType;
	}

	public void setAccountType(final String accountType) {
		this.accountType = accountType;
	}
		
	public boolean isUrgent() {
		return this.urgent;
	}

	public void setUrgent(final boolean urgent) {
		this.urgent = urgent;
	}
}
