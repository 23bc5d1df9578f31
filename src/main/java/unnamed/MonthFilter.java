package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordFilter;

/**
 * Keeps the records of one month. Both record families hold the year at field 2 and the month at
 * field 3 of their stored text; an empty month keeps the whole year.
 */
public class MonthFilter implements RecordFilter {

	private HistoryMonth month;

	public MonthFilter(HistoryMonth month) {
		this.month = month;
	}

	public HistoryMonth getMonth() {
		return month;
	}

	public boolean matches(byte[] candidate) {
		Vector fields = CodeUtils.split(new String(candidate), ',');
		if (fields.size() < 4)
			return false;
		if (!fields.elementAt(2).equals(month.getYear()))
			return false;
		return month.getMonth().length() == 0 || fields.elementAt(3).equals(month.getMonth());
	}
}
