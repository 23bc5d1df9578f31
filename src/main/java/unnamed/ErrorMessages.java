/*
 * Turns a numeric status code given as text into a localized message taken from StringTable by
 * index. Codes -2 to 32, 100 to 106 and 200 to 202 each have a case, and every other code falls to
 * one shared default message. Several codes share one message index, so distinct codes can give
 * identical text.
 */
package unnamed;

public class ErrorMessages {
    /**
     * @param statusCode the status code to describe
     * @return the message describing the status
     */

    public static String describeStatus(String statusCode) {
        // Every branch, including default, assigns a value, so this initial empty string is never
        // what is returned.
        String description = "";
        // statusCode must parse as a decimal int. Anything else, including null, makes
        // Integer.parseInt throw NumberFormatException.
        switch (Integer.parseInt(statusCode)) {
            // -2, -1, 21 and 22 all return entry 345.
            case -2:
                description = StringTable.getString(345);
                break;

            case -1:
                description = StringTable.getString(345);
                break;

            case 0:
                description = StringTable.getString(326);
                break;

            case 1:
                description = StringTable.getString(327);
                break;

            case 2:
                description = StringTable.getString(342);
                break;

            // 3 and 4 both return entry 353.
            case 3:
                description = StringTable.getString(353);
                break;

            case 4:
                description = StringTable.getString(353);
                break;

            case 5:
                description = StringTable.getString(357);
                break;

            case 6:
                description = StringTable.getString(358);
                break;

            case 7:
                description = StringTable.getString(359);
                break;

            case 8:
                description = StringTable.getString(360);
                break;

            case 9:
                description = StringTable.getString(361);
                break;

            case 10:
                description = StringTable.getString(328);
                break;

            case 11:
                description = StringTable.getString(333);
                break;

            case 12:
                description = StringTable.getString(334);
                break;

            case 13:
                description = StringTable.getString(335);
                break;

            case 14:
                description = StringTable.getString(336);
                break;

            case 15:
                description = StringTable.getString(337);
                break;

            case 16:
                description = StringTable.getString(338);
                break;

            case 17:
                description = StringTable.getString(339);
                break;

            case 18:
                description = StringTable.getString(340);
                break;

            case 19:
                description = StringTable.getString(341);
                break;

            case 20:
                description = StringTable.getString(343);
                break;

            case 21:
                description = StringTable.getString(345);
                break;

            case 22:
                description = StringTable.getString(345);
                break;

            case 23:
                description = StringTable.getString(346);
                break;

            case 24:
                description = StringTable.getString(347);
                break;

            case 25:
                description = StringTable.getString(348);
                break;

            case 26:
                description = StringTable.getString(349);
                break;

            case 27:
                description = StringTable.getString(350);
                break;

            case 28:
                description = StringTable.getString(351);
                break;

            case 29:
                description = StringTable.getString(352);
                break;

            case 30:
                description = StringTable.getString(354);
                break;

            case 31:
                description = StringTable.getString(355);
                break;

            case 32:
                description = StringTable.getString(356);
                break;

            // The only case that returns an empty string instead of a table entry.
            case 100:
                description = "";
                break;

            case 101:
                description = StringTable.getString(329);
                break;

            case 102:
                description = StringTable.getString(330);
                break;

            // 103 and 104 use the low indices 20 and 14, outside the 326..362 block that the other
            // cases draw on.
            case 103:
                description = StringTable.getString(20);
                break;

            case 104:
                description = StringTable.getString(14);
                break;

            // 105 and 200 both return entry 331.
            case 105:
                description = StringTable.getString(331);
                break;

            case 106:
                description = StringTable.getString(332);
                break;

            case 200:
                description = StringTable.getString(331);
                break;

            case 201:
                description = StringTable.getString(344);
                break;

            // 201 and 202 both return entry 344.
            case 202:
                description = StringTable.getString(344);
                break;

            // Reached by any int without its own case, for example 33, 99, 107 or a negative
            // number below -2.
            default:
                description = StringTable.getString(362);
                break;
        }
        return description;
    }

}
