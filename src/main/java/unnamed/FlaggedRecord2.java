package unnamed;

import java.util.Vector;

public class FlaggedRecord2 extends ReplyData {
    public FlaggedRecord2(String s) {
        Vector v = split(s);
        message = v.elementAt(0).toString();
        description = v.elementAt(1).toString();
        title = v.elementAt(2).toString();
        // The third field serves as both title and flag. Only exactly "1" marks the record active.
        if (title.equals("1"))
            active = true;
        else
            active = false;
    }
}
