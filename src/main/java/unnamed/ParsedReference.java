/*
 * Parses a reply into message, description and a flag taken from tokens 0 to 2. When the flag is
 * 1, the reply is active and tokens 3 and 4 give the reference and its label, with the label
 * shaped and reordered as Arabic text.
 */
package unnamed;

import java.util.Vector;

public class ParsedReference extends ReplyData {

    private String reference;
    private String referenceLabel;

    public ParsedReference(String source) {
        Vector tokens = split(source);
        message = tokens.elementAt(0).toString();
        description = tokens.elementAt(1).toString();
        title = tokens.elementAt(2).toString();
        // A non-numeric flag throws NumberFormatException. In the active case, fewer than five
        // tokens throw ArrayIndexOutOfBoundsException.
        if (Integer.parseInt(title) == 1) {
            active = true;
            reference = tokens.elementAt(3).toString();
            referenceLabel = ArabicText.reverseKeepingRuns(ArabicText.shapeText(
                    tokens.elementAt(4).toString(), false));
        } else {
            active = false;
        }
    }

    public String getReference() {
        return reference;
    }

    public String getLabel() {
        return referenceLabel;
    }
}
