package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordFilter;

/**
 * Keeps the records of one month. Both record families hold the year at field 2 and the month at
 * field 3 of their stored text; an empty month keeps the whole year.
 */
public class UserSession implements RecordFilter {

	private HistoryMonth record;

	public UserSession(HistoryMonth record) {
		this.record = record;
	}

	public HistoryMonth getRecord() {
		return record;
	}

	public boolean matches(byte[] candidate) {
		Vector fields = CodeUtils.split(new String(candidate), ',');
		if (fields.size() < 4)
			return false;
		if (!fields.elementAt(2).equals(record.getYear()))
			return false;
		return record.getMonth().length() == 0 || fields.elementAt(3).equals(record.getMonth());
	}
}
