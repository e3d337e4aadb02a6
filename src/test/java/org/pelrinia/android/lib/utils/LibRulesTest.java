/*
 * Plain JUnit checks of the helpers behind post times, message times and log-in validation, with
 * no Android runtime. Each test feeds fixed inputs and compares the exact strings or booleans
 * returned.
 */
package org.pelrinia.android.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/**
 * The rules that the feed, the message list and log-in rest on: relative post times, message
 * times, and which phone numbers and passwords pass.
 */
public class LibRulesTest {

    @Test
    public void postTimeIsRelativeForADayThenTheCallersShowTheDate() {
        // Both arguments are in seconds: the current time first, then the post's time.
        long now = 1_700_000_000L;
        // 59 seconds back gives 刚刚. At 330 seconds back the minutes are cut to 5, and at 86399
        // seconds the hours to 23.
        assertEquals("刚刚", FormatCurrentDataUtils.getTimeRange(now, now - 59));
        assertEquals("5分钟前", FormatCurrentDataUtils.getTimeRange(now, now - 5 * 60 - 30));
        assertEquals("23小时前", FormatCurrentDataUtils.getTimeRange(now, now - 24 * 3600 + 1));
        // Exactly a day back, or a time in the future, leaves the relative range and returns "1".
        assertEquals("1", FormatCurrentDataUtils.getTimeRange(now, now - 24 * 3600));
        assertEquals("1", FormatCurrentDataUtils.getTimeRange(now, now + 60));
    }

    @Test
    public void messageTimesNameTodayYesterdayAndOlderDays() {
        // Local midnight of today, so every time derived from it falls on a whole day.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long today = c.getTimeInMillis() / 1000;
        // The formatter uses the same default time zone as the Calendar, so hm is midnight as
        // TimeUtil should print it.
        String hm = new SimpleDateFormat("HH:mm").format(c.getTime());
        assertEquals(hm, TimeUtil.getTimeStr(today));
        assertEquals("昨天", TimeUtil.getTimeStr(today - 24 * 3600));
        assertEquals("昨天 " + hm, TimeUtil.getChatTimeStr(today - 24 * 3600));
        // One year back lies beyond yesterday, so the full date is expected.
        c.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), TimeUtil.getTimeStr(c.getTimeInMillis() / 1000));
    }

    @Test
    public void logInTakesMainlandMobilesAndLetterOrDigitPasswords() {
        // Eleven digits starting 13 pass, while a 12 prefix, ten digits or an empty string fail.
        assertTrue(AppValidationMgr.isPhone("13812345678"));
        assertFalse(AppValidationMgr.isPhone(""));
        assertFalse(AppValidationMgr.isPhone("12812345678"));
        assertFalse(AppValidationMgr.isPhone("1381234567"));
        assertTrue(AppValidationMgr.isNumberLetter("abc123"));
        // A space or an empty string fails the letters-or-digits rule.
        assertFalse(AppValidationMgr.isNumberLetter("abc 123"));
        assertFalse(AppValidationMgr.isNumberLetter(""));
    }
}
