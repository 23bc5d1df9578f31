/*
 * Reply fields filled by subclasses; isSuccess reports the active flag, so a subclass that never
 * sets it reads as failed.
 */
package unnamed;

public class ReplyData extends SecureMessage {
   protected String title;
   protected String code;
   protected boolean active;
   protected String description;
   protected String message = "";
   protected int level;
   
   public boolean isSuccess() {return active;}
   public String getTitle() {return title;}
   public String getCode() { return code;}
   public String getMessage() { return message;}
   public int getLevel() {return level;}
}
