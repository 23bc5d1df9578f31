/*
 * Parses a payee list reply: field 0 is the message, 1 the description and 2 a flag kept in title.
 * Payees are read only when that flag parses to 1.
 */
package unnamed;

import java.util.Vector;

public class PayeeListReply extends ReplyData {
	public Vector items = new Vector();

	public PayeeListReply(String data) {
		Vector fields = split(data);
		message = fields.elementAt(0).toString();
		description = fields.elementAt(1).toString();
		title = fields.elementAt(2).toString();
		// A non-numeric flag makes parseInt throw NumberFormatException.
		if (Integer.parseInt(this.title) == 1) {
			active = true;
			// each record takes seven fields
			for (int i = 3; i < fields.size(); i += 7) {
				// Payees start at field 3, seven fields each. For example, 17 fields give two
				// payees, at fields 3–9 and 10–16. The field count minus 3 must be a multiple of
				// seven.
				PayeeData payee = new PayeeData();
				payee.setId(Integer.valueOf(fields.elementAt(i).toString()));
				payee.setTitle(fields.elementAt(i + 1).toString());
				payee.setReference(fields.elementAt(i + 2).toString());
				payee.setStatus(fields.elementAt(i + 3).toString());
				payee.setAccount(fields.elementAt(i + 4).toString());
				payee.setBranch(fields.elementAt(i + 5).toString());
				payee.setHolder(fields.elementAt(i + 6).toString());
				// A holder of "N" marks the payee inactive.
				if (payee.getHolder().equals("N")) {
					payee.setActive(false);
				} else {
					payee.setActive(true);
				}
				items.addElement(payee);
			}
		} else {
			active = false;
		}
	}

	public Vector getItems() {
		return items;
	}
}
