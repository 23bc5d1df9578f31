package unnamed;

/**
 * A stored account-side request. Header fields: id, account, year, month, day, time, request
 * code (the type), status (W, S, F, SF or IF), result code, retry count, key. Year and month sit at the
 * same positions as in RecordEntry, since MonthFilter reads them from the raw bytes.
 */
public abstract class StoredRequestRecord extends TransactionRecord {

	protected String resultCode = "100";

	protected String retryCount = "0";

	protected String key = "";

	/**
	 * The eleven header fields, without a trailing comma.
	 */
	public String encodeHeader() {
		return new StringBuffer().append(super.encodeHeader()).append(',').append(label)
				.append(',').append(resultCode).append(',').append(retryCount).append(',')
				.append(key).toString();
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
		this.year = year;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setTime(String time) {
		this.time = time;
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
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(String retryCount) {
		this.retryCount = retryCount;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getSessionKey() {
		return key;
	}

	/**
	 * Clears the key once the reply is handled.
	 */
	public void setMessage(String key) {
		this.key = key;
	}

	public void setReceipt(String key) {
		this.key = key;
	}
}
