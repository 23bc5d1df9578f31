/*
 * Reads message, description and title from split fields in that order. active is true only when
 * title is "1".
 */
package unnamed;

import java.util.Vector;

public class ConfigEntry extends ReplyData {

  public ConfigEntry(String data) {

    Vector fields = split(data);

    message = fields.elementAt(0).toString();
    description = fields.elementAt(1).toString();
    title = fields.elementAt(2).toString();

    if(title.equals("1"))
      active = true;
    else
      active = false;

  }
}
