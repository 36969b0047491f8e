package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app's forms and the server write them: "yyyy-MM-dd" (a longer server value such as
 * "yyyy-MM-dd HH:mm:ss" is cut to its date).
 */
public class DateUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    // 当前日期 yyyy-MM-dd
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date());
    }

    // 当前时间 yyyy-MM-dd HH:mm:ss
    public static String getNow() {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date());
    }

    /**
     * Returns a positive number when date1 is after date2, 0 when they are the same day, and a
     * negative number when it is before.
     */
    public static int compareDate(String date1, String date2) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.CHINA);
        return format.parse(date1).compareTo(format.parse(date2));
    }

    public static int compareDates(String date1, String date2) throws ParseException {
        return compareDate(date1, date2);
    }

    // 服务器日期转为 yyyy-MM-dd
    public static String formatDate(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.CHINA);
        return format.format(format.parse(date));
    }

    /**
     * True when now lies after the end of the day validDate.
     */
    public static boolean isExpired(String now, String validDate) throws ParseException {
        return compareDate(now, validDate) > 0;
    }
}
