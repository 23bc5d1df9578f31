package unnamed;

public abstract class BillRecord extends BaseRecord {

	protected String name;

	protected String value;

	protected String unit;

	protected String currency;

	protected String type;

	protected String label;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Appends name, value, unit, currency and type to the base header, separated by commas. Label
	 * is not included. A null field appends "null", and a comma inside a field can't be told apart
	 * from a separator.
	 */
	public String encodeHeader() {
		return (new StringBuffer()).append(super.encodeHeader()).append(',')
				.append(name).append(',').append(value).append(',').append(unit)
				.append(',').append(currency).append(',').append(type)
				.toString();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
