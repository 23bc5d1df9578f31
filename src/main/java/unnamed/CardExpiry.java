package unnamed;

/**
 * The month shown by the report lists: a year and a month number "1" to "12".
 */
public class CardExpiry {

	private String month;

	private String year;

	public CardExpiry(String month, String year) {
		this.month = month;
		this.year = year;
	}

	public String getName() {
		return year;
	}

	public String getAgeCode() {
		return month;
	}
}
