/*
 * Static text helpers for formatting and checking short strings: inserting separators and padding,
 * removing or splitting characters, and testing numeric, dotted-account and boolean text. Two
 * lookups turn codes into display strings from StringTable: a three-digit code table, and a
 * numeric code switch with an optional "M" suffix. The only shared state is bankNames, which is
 * filled on the first lookup and reused after that.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class CodeUtils {
    /**
     * Stays null until the first lookupBankName call builds it. Keys are three-character strings,
     * so "55" does not match "055".
     */
    public static Hashtable bankNames;

    /**
     * Returns null for any code not in the table, including null-free but unpadded forms.
     */
    public static String lookupBankName(String code) {
        if (bankNames == null) {

            bankNames = new Hashtable();

            bankNames.put("055", StringTable.getString(81));
            bankNames.put("063", StringTable.getString(95));
            bankNames.put("010", StringTable.getString(86));
            bankNames.put("054", StringTable.getString(80));
            bankNames.put("057", StringTable.getString(92));
            bankNames.put("021", StringTable.getString(85));
            bankNames.put("062", StringTable.getString(96));
            bankNames.put("018", StringTable.getString(103));
            bankNames.put("022", StringTable.getString(97));
            bankNames.put("020", StringTable.getString(74));
            bankNames.put("066", StringTable.getString(98));
            bankNames.put("013", StringTable.getString(105));
            bankNames.put("056", StringTable.getString(75));
            bankNames.put("015", StringTable.getString(94));
            bankNames.put("058", StringTable.getString(72));
            bankNames.put("059", StringTable.getString(79));
            bankNames.put("061", StringTable.getString(99));
            bankNames.put("019", StringTable.getString(102));
            bankNames.put("011", StringTable.getString(73));
            bankNames.put("060", StringTable.getString(93));
            bankNames.put("053", StringTable.getString(77));
            bankNames.put("016", StringTable.getString(107));
            bankNames.put("064", StringTable.getString(100));
            bankNames.put("014", StringTable.getString(106));
            bankNames.put("012", StringTable.getString(104));
            bankNames.put("017", StringTable.getString(83));
            bankNames.put("051", StringTable.getString(76));
            bankNames.put("070", StringTable.getString(101));
        }
        // Hashtable.get throws on a null key, so code must not be null.
        return (String) bankNames.get(code);
    }

    /**
     * Separators are inserted from the right, so earlier insert positions are not shifted. For
     * "1234567", len 7 and grpCount (7-1)/3 = 2: inserting at 4 gives "1234,567", then inserting
     * at 1 gives "1,234,567". For three or fewer characters grpCount is 0 and the text is returned
     * unchanged.
     */
    public static String addThousandsSeparators(String str) {
        StringBuffer buf = new StringBuffer(str);

        int grpCount = (str.length() - 1) / 3;
        int len = str.length();
        for (int i = 0; i < grpCount; i++) {
            buf.insert(len - (i + 1) * 3, ',');
        }

        return buf.toString();
    }

    /**
     * Strings of 24 or more characters get a zero or negative padding, so the loop does not run
     * and they come back unchanged. For example, "123" becomes 21 zeros followed by "123".
     */
    public static String padTo24(String code) {

        int padding = 24 - code.length();
        String zeros = "";
        for (int i = 0; i < padding; i++) {
            zeros = zeros + "0";
        }
        return zeros + code;
    }

    public static String removeChars(String s, char[] chars) {
        StringBuffer result = new StringBuffer();
        // flag is reset after each character, so one match drops only that character.
        boolean flag = true;
        for (int i = 0; i < s.length(); i++) {
            for (int j = 0; j < chars.length; j++) {
                if (s.charAt(i) == chars[j]) {
                    flag = false;
                }
            }
            if (flag) {
                result.append(s.charAt(i));
            }
            flag = true;
        }
        return result.toString();
    }

    public static String removeChar(String s, char c) {
        return removeChars(s, new char[]{c});
    }

    /**
     * Only text that ends in a separator is collected, so anything after the last sep is not
     * added. For example, "a,,b," gives "a", "", "b", while "a,b" gives only "a". With no
     * separator the result is an empty Vector.
     */
    public static Vector split(String text, char sep) {
        int index;

        index = text.indexOf(sep);
        Vector parts = new Vector();
        while (index >= 0) {

            if (text.substring(0, index).equals("")) {
                parts.addElement("");
            } else {
                parts.addElement(text.substring(0, index));
            }
            text = text.substring(index + 1);
            index = text.indexOf(sep);
        }
        return parts;
    }
    
    /**
     * Integer.parseInt fails on null, on empty text and on values beyond the int range, so all of
     * these return false.
     */
    public static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String currencyName(String code) {
        int numericCode = 0;
        String postfix = "";
        // The code is cut at the first "M", and the StringTable prefix and a space go in front of
        // the name. For example, "978M" gives string 189, a space and string 182.
        if (code.endsWith("M")) {
            code = code.substring(0, code.indexOf("M"));
            postfix = StringTable.getString(189) + " ";
        }

        try {
            // Text that does not parse leaves numericCode at 0. That hits the default case, so the
            // result is the prefix alone or "".
            numericCode = Integer.parseInt(code);
        } catch (Exception e) {
        }
        String name = "";

        switch (numericCode) {
            case 30:
                name = StringTable.getString(187);
                break;
            case 48:
                name = StringTable.getString(173);
                break;
            case 124:
                name = StringTable.getString(185);
                break;
            case 156:
                name = StringTable.getString(175);
                break;
            case 356:
                name = StringTable.getString(178);
                break;
            case 364:
                name = StringTable.getString(171);
                break;
            case 392:
                name = StringTable.getString(188);
                break;
            case 410:
                name = StringTable.getString(176);
                break;
            case 512:
                name = StringTable.getString(180);
                break;
            case 634:
                name = StringTable.getString(174);
                break;
            case 643:
                name = StringTable.getString(179);
                break;
            case 756:
                name = StringTable.getString(184);
                break;
            case 784:
                name = StringTable.getString(183);
                break;
            case 792:
                name = StringTable.getString(177);
                break;
            case 826:
                name = StringTable.getString(181);
                break;
            case 840:
                name = StringTable.getString(172);
                break;
            case 978:
                name = StringTable.getString(182);
                break;
            case 1752:
                name = StringTable.getString(186);
                break;
            default:
                break;
        }


        return postfix + name;
    }

    public static boolean isAccountNumber(String txt) {
        // Each segment length is one less than the gap between dots. The checks require 3 to 4
        // characters, then 2 to 4, 3 to 8 and 1 to 3. For example, "1234.56.789.1" fits: dots fall
        // at 4, 7, 11 and 13 once the final "." is added.
        int dot_1, dot_2, dot_3, dot_4;
        try {
            // The appended dot lets the last segment end with a dot like the others. A missing dot
            // makes indexOf return -1, so a later gap comes out negative and fails its range
            // check.
            txt += ".";
            dot_1 = txt.indexOf(".", 0);
            dot_2 = txt.indexOf(".", dot_1 + 1);
            dot_3 = txt.indexOf(".", dot_2 + 1);
            dot_4 = txt.indexOf(".", dot_3 + 1);
        } catch (Exception e) {
            return false;
        }
        if (dot_1 <= 2 || dot_1 >= 5) {
            return false;
        }

        if (dot_2 - dot_1 <= 2 || dot_2 - dot_1 >= 6) {
            return false;
        }

        if (dot_3 - dot_2 <= 3 || dot_3 - dot_2 >= 10) {
            return false;
        }

        if (dot_4 - dot_3 <= 1 || dot_4 - dot_3 >= 5) {
            return false;
        }

        return true;

    }

    public static boolean isNonEmptyWithoutQuery(String code) {
        // True only for non-empty text that has no '?'.
        if (code.length() != 0 && code.indexOf("?") <= -1) {
            return true;
        }

        return false;
    }

    public static boolean isTrueString(String text) {
        if (text.toLowerCase().equals("true")) {
            return true;
        }

        return false;
    }

    /**
     * Input needs at least 10 characters, or the later inserts go past the end. For example,
     * "123456789012" becomes "12/34/56-78:90:12"; each position counts the separators already
     * added.
     */
    public static String formatDateTime(String text) {
        StringBuffer buf = new StringBuffer(text);
        buf.insert(2, "/");
        buf.insert(5, "/");
        buf.insert(8, "-");
        buf.insert(11, ":");
        buf.insert(14, ":");
        return buf.toString();
    }

    public static int indexOfNthComma(String s, int p) {

        // With p of 0 the loop does not run and -1 is returned. For "a,b,c" and p 2, the second
        // comma is found at 3.
        int result = -1;
        for (int i = 0; i < p; i++)
            result = s.indexOf(',', result + 1);
        return result;
    }
}
