/*
 * Parses a follow-up reply. The first three fields become message, description and title. Only
 * when title is "1" is the reply active, and fields 3 and 4 are then read as detail and reference.
 */
package unnamed;

import java.util.Vector;

public class TransferFollowUpReply 
  extends ReplyData {

  private String detail = "";
  private String reference = "";

  public TransferFollowUpReply(String data) {
    Vector fields = split(data);
    message = fields.elementAt(0).toString();
    description = fields.elementAt(1).toString();
    title = fields.elementAt(2).toString();
    if (title.equals("1")) {
      active = true;
      detail = fields.elementAt(3).toString();
      reference = fields.elementAt(4).toString();
    }
    else
      active = false;
  }
  
  public String getDetail() {
    return detail;
  }
  
  public String getReference() {
    return reference;
  }
}
