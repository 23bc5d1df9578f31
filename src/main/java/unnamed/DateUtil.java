package unnamed;

import java.util.Calendar;

/**
 * The time a request is stamped with. captureCurrentTime fills the fields; year, month and day
 * are the Persian (solar) date, whose month numbers index ItemListScreen.AGE_LABELS. No field is
 * zero-padded.
 */
public class DateUtil {
    public static String year, month, day, hour, minute, second;

    private static final int[] MONTH_START = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public static void captureCurrentTime() {
        Calendar c = Calendar.getInstance();
        int gy = c.get(Calendar.YEAR), gm = c.get(Calendar.MONTH), gd = c.get(Calendar.DAY_OF_MONTH);
        // Days since 1 Farvardin 1 = 22 March 622, counted through the Gregorian calendar.
        int y2 = gm > 1 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (y2 + 3) / 4 - (y2 + 99) / 100 + (y2 + 399) / 400
                + gd + MONTH_START[gm];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        int jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        year = String.valueOf(jy);
        month = String.valueOf(jm);
        day = String.valueOf(jd);
        hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        minute = String.valueOf(c.get(Calendar.MINUTE));
        second = String.valueOf(c.get(Calendar.SECOND));
    }
}
