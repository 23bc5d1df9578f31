/*
 * Splits a reply payload into message, description and title. A title of "1" marks the reply
 * active and takes a fourth component as extraInfo.
 */
package unnamed;

import java.util.Vector;

public class ParsedReply extends ReplyData {
	
	private String extraInfo = "";

	public ParsedReply(String payload) {
		Vector components = split(payload);
		message = components.elementAt(0).toString();
		description = components.elementAt(1).toString();
		title = components.elementAt(2).toString();
		if (title.equals("1")) {
			active = true;
			extraInfo = components.elementAt(3).toString();
		} else {
			active = false;
		}
	}
	public String getExtraInfo() {
		return extraInfo;
	}

}
