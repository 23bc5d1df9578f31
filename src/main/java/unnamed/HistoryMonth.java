package unnamed;

/**
 * The month shown by the report lists: a year and a month number "1" to "12".
 */
public class HistoryMonth {

	private String month;

	private String year;

	public HistoryMonth(String month, String year) {
		this.month = month;
		this.year = year;
	}

	public String getYear() {
		return year;
	}

	public String getMonth() {
		return month;
	}
}
