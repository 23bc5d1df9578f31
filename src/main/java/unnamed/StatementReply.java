package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class StatementReply extends ReplyData {
	private Hashtable entriesByKey = new Hashtable();

	/**
	 * When title is "1", rows follow from field 3, five fields each: index, date, description,
	 * amount (negative for a withdrawal) and balance. They are keyed by Integer from 1 in reply
	 * order; status is 0 for a deposit and 1 for a withdrawal. Otherwise the table stays empty.
	 */
	public StatementReply(String data) {
		Vector fields = split(data);
		message = fields.elementAt(0).toString();
		description = fields.elementAt(1).toString();
		title = fields.elementAt(2).toString();
		if (title.equals("1")) {
			active = true;
			for (int i = 3; i + 4 < fields.size(); i += 5) {
				StatementRow row = new StatementRow();
				String amount = fields.elementAt(i + 3).toString();
				row.setDate(fields.elementAt(i + 1).toString());
				row.setNote(fields.elementAt(i + 2).toString());
				row.setStatus(amount.startsWith("-") ? 1 : 0);
				row.setAmount(amount.startsWith("-") ? amount.substring(1) : amount);
				entriesByKey.put(new Integer(entriesByKey.size() + 1), row);
			}
		} else
			active = false;
	}

	public Hashtable getEntriesByKey() {
		return entriesByKey;
	}
}
