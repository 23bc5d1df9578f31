package unnamed;

import java.util.Hashtable;

public class ArabicText {

    /**
     * Presentation form to base letter, filled once by initCharMap; stays null until the first
     * unshape call reaches a presentation form.
     */
    private static Hashtable charMap;

    // built lazily: maps each presentation form back to its base letter
    private static Hashtable getCharMap() {
        // charMap must be assigned before initCharMap runs, because initCharMap writes into the
        // field directly and would throw NullPointerException on a null table.
        if (charMap == null) {
            charMap = new Hashtable();
            initCharMap();
        }
        return charMap;
    }

    /**
     * Walks the string from its last character to its first; the forward flag comes from the
     * character after i and the backward flag from the character before it. With rtl true each
     * result is inserted at the front, so output keeps input order; with rtl false it is appended,
     * so output is reversed. Unlike shapeText, no trim is applied.
     */
    public static String shape(String str, boolean rtl) {
        StringBuffer shaped = new StringBuffer(str.length());

        // The padding lets i+1 and i-1 stay in bounds at both ends and makes the first and last
        // real characters see a neighbour that is neither a forward joiner nor Arabic.
        str = " " + str + " "; // add space begin & end
        // Starts at the last real character (index length-2) and stops before index 0, so neither
        // pad is itself shaped; for input "ab" the padded string is " ab " and i runs 2 then 1.
        int i = str.length() - 2;
        while (i > 0) {
            char shapedChar = shapeChar(str.charAt(i), connectsForward(str.charAt(i + 1)), isArabic(str.charAt(i - 1)));

            if (rtl) {
                shaped.insert(0, shapedChar);
            } else {
                shaped.append(shapedChar);
            }
            i--;
        }

        return shaped.toString();
    }

    /*
     * Determines if a character is an Arabic or Persian letter.
     */
    private static boolean isArabic(char ch) {
        return

                (ch >= '\u0627' && ch <= '\u063a')
                        || (ch >= '\u0640' && ch <= '\u064a')
                        || (ch == '\u06cc')
                        || (ch == '\u067e')
                        || (ch == '\u0686')
                        || (ch == '\u0698')
                        || (ch == '\u06a9')
                        || (ch == '\u06af');
    }

    private static boolean connectsForward(char c) {
        return c == '\u0628'
                || c == '\u067e'
                || c == '\u062a'
                || c == '\u062b'
                || c == '\u062c'
                || c == '\u0686'
                || c == '\u062d'
                || c == '\u062e'
                || c == '\u0633'
                || c == '\u0634'
                || c == '\u0635'
                || c == '\u0636'
                || c == '\u0637'
                || c == '\u0638'
                || c == '\u0639'
                || c == '\u063a'
                || c == '\u0641'
                || c == '\u0642'
                || c == '\u0643'
                || c == '\u06a9'
                || c == '\u06af'
                || c == '\u0644'
                || c == '\u0645'
                || c == '\u0646'
                || c == '\u0647'
                || c == '\u06cc'
                || c == '\u0649'
                || c == '\u064a';
    }

    /**
     * Reverses the string overall but keeps the internal order of each run of characters outside
     * the set below. Example with A,B presentation forms and digits: "AB12" gives "12BA"; '2' then
     * '1' go to index 0, then B goes to index 2 and A to index 3. An empty string returns empty.
     */
    public static String reverseKeepingRuns(String str) {
        StringBuffer mirrored = new StringBuffer(str.length());
        int insertAt = 0;
        // Starts true with insertAt 0 so that set characters at the end of the input are placed
        // from the front of the output.
        boolean inReversedRun = true;
        for (int i = str.length() - 1; i >= 0; i--) {
            char c = str.charAt(i);
            if (c >= '\ufb56' && c <= '\ufef4' // is arabic presentation form
                    || c == ' '
                    || c == '\n'
                    || c == ')' // mirrored later
                    || c == '(') {  // mirrored later
                // insertAt becomes the count of characters already placed, which equals
                // mirrored.length(), so reversed-set characters are appended.
                if (!inReversedRun) {
                    insertAt = str.length() - i - 1;
                    inReversedRun = true;
                }
                mirrored.insert(insertAt++, c);
            } else {
                inReversedRun = false;
                // insertAt stays fixed over a run of other characters. Because the walk goes
                // backwards, inserting each one at the same index keeps the run's left-to-right
                // order.
                mirrored.insert(insertAt, c);
            }
        }
        return mirrored.toString();
    }

    public static boolean isNotPresentationForm(final String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '\ufb56' && c <= '\ufef4') {
                return false;
            }
        }return true;
    }

    /**
     * Maps a presentation form back to its base letter and swaps '(' and ')'; every other
     * character is returned unchanged.
     */
    private static char toLogicalChar(char c) {
        if (c >= '\ufb56' && c <= '\ufef4') {
            // Forms the table lacks (hamza, alef-madda final and the like) stay as they are.
            Character base = (Character) getCharMap().get(new Character(c));
            return base == null ? c : base.charValue();
        } else if (c == ')') {
            return '(';
        } else if (c == '(') {
            return ')';
        }
        return c;
    }


    /**
     * Row i of presentationForms is mapped to letters[i], so both arrays must keep the same length
     * and order (33 each); an extra row would throw ArrayIndexOutOfBoundsException on letters.
     */
    private static void initCharMap() {
        // Four-form rows are ordered both-sides, forward-only, backward-only, neither, matching
        // the branch order in shapeChar; two-form rows hold the forward form then the plain one.
        char[][] presentationForms = {
                {'\ufe81'},
                {'\ufe8e', '\ufe8d'},
                {'\ufe92', '\ufe90', '\ufe91', '\ufe8f'},
                {'\ufb59', '\ufb57', '\ufb58', '\ufb56'},
                {'\ufe98', '\ufe96', '\ufe97', '\ufe95'},
                {'\ufe9c', '\ufe9a', '\ufe9b', '\ufe99'},
                {'\ufea0', '\ufe9e', '\ufe9f', '\ufe9d'},
                {'\ufb7d', '\ufb7b', '\ufb7c', '\ufb7a'},
                {'\ufea4', '\ufea2', '\ufea3', '\ufea1'},
                {'\ufea8', '\ufea6', '\ufea7', '\ufea5'},
                {'\ufeaa', '\ufea9'},
                {'\ufeac', '\ufeab'},
                {'\ufeae', '\ufead'},
                {'\ufeb0', '\ufeaf'},
                {'\ufb8b', '\ufb8a'},
                {'\ufeb4', '\ufeb2', '\ufeb3', '\ufeb1'},
                {'\ufeb8', '\ufeb6', '\ufeb7', '\ufeb5'},
                {'\ufebc', '\ufeba', '\ufebb', '\ufeb9'},
                {'\ufec0', '\ufebe', '\ufebf', '\ufebd'},
                {'\ufec4', '\ufec2', '\ufec3', '\ufec1'},
                {'\ufec8', '\ufec6', '\ufec7', '\ufec5'},
                {'\ufecc', '\ufeca', '\ufecb', '\ufec9'},
                {'\ufed0', '\ufece', '\ufecf', '\ufecd'},
                {'\ufed4', '\ufed2', '\ufed3', '\ufed1'},
                {'\ufed8', '\ufed6', '\ufed7', '\ufed5'},
                {'\ufedc', '\ufb8f', '\ufedb', '\ufb8e'},
                {'\ufb95', '\ufb93', '\ufb94', '\ufb92'},
                {'\ufee0', '\ufede', '\ufedf', '\ufedd'},
                {'\ufee4', '\ufee2', '\ufee3', '\ufee1'},
                {'\ufee8', '\ufee6', '\ufee7', '\ufee5'},
                {'\ufeee', '\ufeed'},
                {'\ufeec', '\ufeea', '\ufeeb', '\ufee9'},
                {'\ufef4', '\ufef0', '\ufef3', '\ufeef'},
        };
        char[] letters = {
                '\u0622', '\u0627', '\u0628', '\u067E', '\u062A', '\u062B', '\u062C', '\u0686', '\u062D',
                '\u062E', '\u062F', '\u0630', '\u0631', '\u0632', '\u0698', '\u0633', '\u0634', '\u0635',
                '\u0636', '\u0637', '\u0638', '\u0639', '\u063A', '\u0641', '\u0642', '\u06A9', '\u06AF',
                '\u0644', '\u0645', '\u0646', '\u0648', '\u0647', '\u06CC'};

        // A form listed in two rows would keep the letter of the later row, since put overwrites.
        for (int i = 0; i < presentationForms.length; i++) {
            for (int j = 0; j < presentationForms[i].length; j++) {
                charMap.put(new Character(presentationForms[i][j]), new Character(letters[i]));
            }
        }
    }

    /**
     * @param str the string of unicode Arabic characters to be decoded
     * @return the string of unshaped characters
     */
    public static String unshape(String str) {
        return unshape(str, false);
    }

    /**
     * @param str          the string of unicode Arabic characters to be decoded
     * @param reverseOrder true if the order of the string has to be reversed
     * @return the string of unshaped characters
     */
    public static String unshape(String str, boolean reverseOrder) {
        // With reverseOrder true each converted character goes to the front, so "xyz" comes back
        // as "zyx" after conversion.
        StringBuffer result = new StringBuffer(str.length());
        for (int i = 0; i < str.length(); i++) {
            if (reverseOrder) {
                result.insert(0, toLogicalChar(str.charAt(i)));
            } else {
                result.append(toLogicalChar(str.charAt(i)));
            }
        }
        return result.toString();
    }

    /**
     * A negative number keeps its '-' sign, since only '0'..'9' are changed.
     */
    public static String encodeNumber(int number) {
        return encodeDigits(String.valueOf(number));
    }

    public static String encodeDigits(String number) {
        // StringTable.localeName must be non-null here or equals throws NullPointerException; "us"
        // returns the input unchanged.
        if (StringTable.localeName.equals("us")) {
            return number;
        }
        StringBuffer encoded = new StringBuffer(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = (number.charAt(i) > '/' && number.charAt(i) < ':')
                    ? (char) (number.charAt(i) + 1728)
                    : number.charAt(i);
            encoded.append(c);
        }
        return encoded.toString();
    }

    /**
     * Reverses encodeDigits without looking at the locale, so it also converts text that was never
     * encoded.
     */
    public static String decodeDigits(String number) {
        StringBuffer decoded = new StringBuffer(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = (number.charAt(i) > '\u06ef' && number.charAt(i) < '\u06fa')
                    ? (char) (number.charAt(i) - 1728)
                    : number.charAt(i);
            decoded.append(c);
        }

        return decoded.toString();
    }

    /**
     * Walks left to right, taking the forward flag from the character before i and the backward
     * flag from the character after it, the opposite pairing to shape. rtl true inserts at the
     * front and so reverses the output; rtl false keeps input order.
     */
    public static String shapeText(String str, boolean rtl) {
        StringBuffer shaped = new StringBuffer(str.length());

        str = " " + str + " "; // add space begin & end
        // Index 1 up to length-2 covers exactly the real characters, skipping both pads.
        int i = 1;
        while (i < str.length() - 1) {
            char shapedChar = shapeChar(str.charAt(i), connectsForward(str.charAt(i - 1)), isArabic(str.charAt(i + 1)));

            if (rtl) {
                shaped.insert(0, shapedChar);
            } else {
                shaped.append(shapedChar);
            }
            i++;
        }

        // The padding never enters shaped, so trim strips leading or trailing spaces that were in the
        // input itself.
        return shaped.toString().trim();
    }

    /**
     * connectForward and connectBackward pick the form: both true gives one form, forward alone
     * another, backward alone a third, neither the plain form. Two-form letters look only at
     * connectForward, and any unlisted character is returned unchanged.
     */
    private static char shapeChar(char ch, boolean connectForward, boolean connectBackward) {
        switch (ch) {
            // Has a single form, so both flags are ignored.
            case '\u0622':
                return '\ufe81';
            case '\u0627':
                return connectForward
                        ? '\ufe8e'
                        : '\ufe8d';
            case '\u0628':
                if (connectForward && connectBackward) return '\ufe92';
                else if (connectForward) return '\ufe90';
                else if (connectBackward) return '\ufe91';
                return '\ufe8f';
            case '\u067e':
                if (connectForward && connectBackward) return '\ufb59';
                else if (connectForward) return '\ufb57';
                else if (connectBackward) return '\ufb58';
                return '\ufb56';
            case '\u062a':
                if (connectForward && connectBackward) return '\ufe98';
                else if (connectForward) return '\ufe96';
                else if (connectBackward) return '\ufe97';
                return '\ufe95';
            case '\u062b':
                if (connectForward && connectBackward) return '\ufe9c';
                else if (connectForward) return '\ufe9a';
                else if (connectBackward) return '\ufe9b';
                return '\ufe99';
            case '\u062c':
                if (connectForward && connectBackward) return '\ufea0';
                else if (connectForward) return '\ufe9e';
                else if (connectBackward) return '\ufe9f';
                return '\ufe9d';
            case '\u0686':
                if (connectForward && connectBackward) return '\ufb7d';
                else if (connectForward) return '\ufb7b';
                else if (connectBackward) return '\ufb7c';
                return '\ufb7a';
            case '\u062d':
                if (connectForward && connectBackward) return '\ufea4';
                else if (connectForward) return '\ufea2';
                else if (connectBackward) return '\ufea3';
                return '\ufea1';
            case '\u062e':
                if (connectForward && connectBackward) return '\ufea8';
                else if (connectForward) return '\ufea6';
                else if (connectBackward) return '\ufea7';
                return '\ufea5';
            case '\u062f':
                return connectForward
                        ? '\ufeaa'
                        : '\ufea9';
            case '\u0630':
                return connectForward
                        ? '\ufeac'
                        : '\ufeab';
            case '\u0631':
                return connectForward
                        ? '\ufeae'
                        : '\ufead';

            case '\u0632':
                return connectForward
                        ? '\ufeb0'
                        : '\ufeaf';
            case '\u0698':
                return connectForward
                        ? '\ufb8b'
                        : '\ufb8a';
            case '\u0633':
                if (connectForward && connectBackward) return '\ufeb4';
                else if (connectForward) return '\ufeb2';
                else if (connectBackward) return '\ufeb3';
                return '\ufeb1';
            case '\u0634':
                if (connectForward && connectBackward) return '\ufeb8';
                else if (connectForward) return '\ufeb6';
                else if (connectBackward) return '\ufeb7';
                return '\ufeb5';
            case '\u0635':
                if (connectForward && connectBackward) return '\ufebc';
                else if (connectForward) return '\ufeba';
                else if (connectBackward) return '\ufebb';
                return '\ufeb9';
            case '\u0636':
                if (connectForward && connectBackward) return '\ufec0';
                else if (connectForward) return '\ufebe';
                else if (connectBackward) return '\ufebf';
                return '\ufebd';
            case '\u0637':
                if (connectForward && connectBackward) return '\ufec4';
                else if (connectForward) return '\ufec2';
                else if (connectBackward) return '\ufec3';
                return '\ufec1';
            case '\u0638':
                if (connectForward && connectBackward) return '\ufec8';
                else if (connectForward) return '\ufec6';
                else if (connectBackward) return '\ufec7';
                return '\ufec5';

            case '\u0639':
                if (connectForward && connectBackward) return '\ufecc';
                else if (connectForward) return '\ufeca';
                else if (connectBackward) return '\ufecb';
                return '\ufec9';
            case '\u063a':
                if (connectForward && connectBackward) return '\ufed0';
                else if (connectForward) return '\ufece';
                else if (connectBackward) return '\ufecf';
                return '\ufecd';
            case '\u0641':
                if (connectForward && connectBackward) return '\ufed4';
                else if (connectForward) return '\ufed2';
                else if (connectBackward) return '\ufed3';
                return '\ufed1';
            case '\u0642':
                if (connectForward && connectBackward) return '\ufed8';
                else if (connectForward) return '\ufed6';
                else if (connectBackward) return '\ufed7';
                return '\ufed5';
            case '\u0643':
            // Both letters share one set of forms, so the difference is lost after shaping.
            case '\u06a9':
                if (connectForward && connectBackward) return '\ufedc';
                else if (connectForward) return '\ufb8f';
                else if (connectBackward) return '\ufedb';
                return '\ufb8e';
            case '\u06af':
                if (connectForward && connectBackward) return '\ufb95';
                else if (connectForward) return '\ufb93';
                else if (connectBackward) return '\ufb94';
                return '\ufb92';
            case '\u0644':
                if (connectForward && connectBackward) return '\ufee0';
                else if (connectForward) return '\ufede';
                else if (connectBackward) return '\ufedf';
                return '\ufedd';
            case '\u0645':
                if (connectForward && connectBackward) return '\ufee4';
                else if (connectForward) return '\ufee2';
                else if (connectBackward) return '\ufee3';
                return '\ufee1';
            case '\u0646':
                if (connectForward && connectBackward) return '\ufee8';
                else if (connectForward) return '\ufee6';
                else if (connectBackward) return '\ufee7';
                return '\ufee5';
            case '\u0648':
                return connectForward
                        ? '\ufeee'
                        : '\ufeed';
            case '\u0647':
                if (connectForward && connectBackward) return '\ufeec';
                else if (connectForward) return '\ufeea';
                else if (connectBackward) return '\ufeeb';
                return '\ufee9';
            // Three letters share one set of forms.
            case '\u0649':
            case '\u064a':
            case '\u06cc':
                if (connectForward && connectBackward) return '\ufef4';
                else if (connectForward) return '\ufef0';
                else if (connectBackward) return '\ufef3';
                return '\ufeef';
            // Parentheses are swapped during shaping as well, and toLogicalChar swaps them back.
            case '(':
                return ')';

            case ')':
                return '(';

        }
        return ch;
    }
}
