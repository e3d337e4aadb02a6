package org.pelrinia.android.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Parses date text from the server in the given pattern (e.g. "yyyy-MM-dd").
 */
public class AppSysDateMgr {

    /**
     * Returns null when the text is null or does not match the pattern.
     */
    public static Date getFormatDateByString(String date, String format) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
