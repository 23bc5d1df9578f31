package unnamed;

import java.util.Vector;

public class SurveyData extends ItemData {
	public Vector items = new Vector();

	/**
	 * The first three fields are message, description and title. A title of 1 marks the survey
	 * active, with records following. A non-numeric title throws NumberFormatException, and a
	 * trailing partial record throws ArrayIndexOutOfBoundsException.
	 */
	public SurveyData(String data) {
		Vector temp = split(data);
		message = temp.elementAt(0).toString();
		description = temp.elementAt(1).toString();
		title = temp.elementAt(2).toString();
		if (Integer.parseInt(this.title) == 1) {
			active = true;
			// each record takes seven fields
			for (int i = 3; i < temp.size(); i += 7) {
				RecordData o = new RecordData();
				o.setId(Integer.valueOf(temp.elementAt(i).toString()));
				o.setTitle(temp.elementAt(i + 1).toString());
				o.setReference(temp.elementAt(i + 2).toString());
				o.setStatus(temp.elementAt(i + 3).toString());
				o.setAccount(temp.elementAt(i + 4).toString());
				o.setBranch(temp.elementAt(i + 5).toString());
				o.setHolder(temp.elementAt(i + 6).toString());
				// A holder value of "N" marks the record inactive; any other value marks it
				// active.
				if (o.getHolder().equals("N")) {
					o.setActive(false);
				} else {
					o.setActive(true);
				}
				items.addElement(o);
			}
		} else {
			active = false;
		}
	}

	public Vector getItems() {
		return items;
	}
}
