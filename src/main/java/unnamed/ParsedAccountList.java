/*
 * Turns a server reply into a list of AccountRecord objects. The first three split fields fill
 * message, description and title; a title of 1 marks the reply active, and the remaining fields
 * are read in groups of eight per account from index 3. An inactive reply leaves the list empty
 * and complete true.
 */
package unnamed;

import java.util.Vector;

public class ParsedAccountList extends ReplyData {

	private Vector items = new Vector();

	private boolean complete = true;

	public ParsedAccountList(String serialized) {
		Vector entries = split(serialized);
		this.message = entries.elementAt(0).toString();
		this.description = entries.elementAt(1).toString();
		this.title = entries.elementAt(2).toString();
		// A non-numeric title makes Integer.parseInt throw NumberFormatException out of the
		// constructor.
		if (Integer.parseInt(this.title) == 1) {
			this.active = true;
			for (int i = 3; i < entries.size(); i += 8) {
				AccountRecord account = new AccountRecord();
				account.setAccountNumber(entries.elementAt(i).toString());
				account.setBalance(entries.elementAt(i + 1).toString());
				account.setValue(entries.elementAt(i + 2).toString());
				// Tests the whole reply size, not this group: with exactly six entries, one
				// account gets number, balance and value only, and complete becomes false.
				if (entries.size() > 6) {
					account.setAccountType(entries.elementAt(i + 3).toString());
					// "1" marks confirmed, "2" urgent, any other value leaves both unset.
					if (entries.elementAt(i + 4).toString().equals("1")) {
						account.setConfirmed(true);
					} else if (entries.elementAt(i + 4).toString().equals("2")) {
						account.setUrgent(true);
					}
					if (entries.elementAt(i + 5).toString().equals("1")) {
						account.setPending(true);
					}
					account.setCurrencyCode(entries.elementAt(i + 6).toString());
					account.setDate(entries.elementAt(i + 7).toString());
				} else {
					this.complete = false;
				}
				items.addElement(account);
			}
		} else {
			this.active = false;
		}
	}

	public Vector getItems() {
		return items;
	}

	public boolean isComplete() {
		return complete;
	}
}
