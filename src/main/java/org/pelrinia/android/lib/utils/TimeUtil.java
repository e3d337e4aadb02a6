package org.pelrinia.android.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of messages (epoch seconds) for the message list and chat, in the device's time zone.
 */
public class TimeUtil {

    /**
     * For a conversation row: today "HH:mm", yesterday "昨天", earlier this year "MM-dd", else
     * "yyyy-MM-dd".
     */
    public static String getTimeStr(long timeStamp) {
        Date date = new Date(timeStamp * 1000);
        switch (dayDistance(date)) {
            case 0:
                return format("HH:mm", date);
            case 1:
                return "昨天";
            default:
                return format(sameYear(date) ? "MM-dd" : "yyyy-MM-dd", date);
        }
    }

    /**
     * For a chat time header: today "HH:mm", yesterday "昨天 HH:mm", earlier this year
     * "MM-dd HH:mm", else "yyyy-MM-dd HH:mm".
     */
    public static String getChatTimeStr(long timeStamp) {
        Date date = new Date(timeStamp * 1000);
        switch (dayDistance(date)) {
            case 0:
                return format("HH:mm", date);
            case 1:
                return "昨天 " + format("HH:mm", date);
            default:
                return format(sameYear(date) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", date);
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Whole calendar days from date to today: 0 today, 1 yesterday, -1 for a later day.
     */
    private static int dayDistance(Date date) {
        Calendar day = startOfDay(date.getTime());
        Calendar today = startOfDay(System.currentTimeMillis());
        if (day.after(today)) {
            return -1;
        }
        int n = 0;
        while (day.before(today) && n < 2) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            n++;
        }
        return n;
    }

    public static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static boolean sameYear(Date date) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTime(date);
        return c.get(Calendar.YEAR) == year;
    }
}
