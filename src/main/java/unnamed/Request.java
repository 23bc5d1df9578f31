package unnamed;

/**
 * A stored account-side request. Header fields: id, account, year, month, day, time, request
 * code (the type), status (W, S, F, SF or IF), result code, retry count, key. Year and month sit at the
 * same positions as in RecordEntry, since UserSession reads them from the raw bytes.
 */
public abstract class Request extends BillRecord {

	protected String extra = "100";

	protected String category = "0";

	protected String subject = "";

	/**
	 * The eleven header fields, without a trailing comma.
	 */
	public String encodeHeader() {
		return new StringBuffer().append(super.encodeHeader()).append(',').append(label)
				.append(',').append(extra).append(',').append(category).append(',')
				.append(subject).toString();
	}

	public String buildRecord() {
		return encodeHeader();
	}

	public int getCode() {
		return recordId;
	}

	public void setCode(int code) {
		recordId = code;
	}

	public String getRequestCode() {
		return type;
	}

	public void setYear(String year) {
		this.name = year;
	}

	public void setMonth(String month) {
		this.value = month;
	}

	public void setDay(String day) {
		this.unit = day;
	}

	public void setTime(String time) {
		this.currency = time;
	}

	public String getAccountNumber() {
		return status;
	}

	public void setAccountNumber(String accountNumber) {
		status = accountNumber;
	}

	public String getStatus() {
		return label;
	}

	public void setStatus(String status) {
		label = status;
	}

	public String getResultCode() {
		return extra;
	}

	public void setResultCode(String resultCode) {
		this.extra = resultCode;
	}

	public String getRetryCount() {
		return category;
	}

	public void setRetryCount(String retryCount) {
		this.category = retryCount;
	}

	public String getKey() {
		return subject;
	}

	public void setKey(String key) {
		this.subject = key;
	}

	public String getSessionKey() {
		return subject;
	}

	/**
	 * Clears the key once the reply is handled.
	 */
	public void setMessage(String key) {
		this.subject = key;
	}

	public void setReceipt(String key) {
		this.subject = key;
	}
}
