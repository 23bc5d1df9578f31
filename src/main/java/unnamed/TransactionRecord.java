/*
 * Base for dated transaction records. It adds year, month, day, time, type and label to
 * BaseRecord. The first five are appended to the encoded header in that order, after BaseRecord's
 * part.
 */
package unnamed;

public abstract class TransactionRecord extends BaseRecord {

	protected String year;

	protected String month;

	protected String day;

	protected String time;

	protected String type;

	protected String label;

	public String getYear() {
		return year;
	}

	/**
	 * setName stores year. In the same way setValue, setUnit and setCurrency store month, day and
	 * time.
	 */
	public void setName(String name) {
		this.year = name;
	}

	public String getMonth() {
		return month;
	}

	public void setValue(String value) {
		this.month = value;
	}

	public String getDay() {
		return day;
	}

	public void setUnit(String unit) {
		this.day = unit;
	}

	public String getTime() {
		return time;
	}

	public void setCurrency(String currency) {
		this.time = currency;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * label is not written here. StoredRequestRecord appends it after this header.
	 */
	public String encodeHeader() {
		return (new StringBuffer()).append(super.encodeHeader()).append(',')
				.append(year).append(',').append(month).append(',').append(day)
				.append(',').append(time).append(',').append(type)
				.toString();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
