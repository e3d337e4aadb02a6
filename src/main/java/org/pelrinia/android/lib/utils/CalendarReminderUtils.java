package org.pelrinia.android.lib.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Puts todo reminders into the device calendar: a one-off event with an alarm some days ahead of
 * a deadline, or a weekly event on the given days (BYDAY codes such as "MO,WE"). Times are in
 * epoch seconds. Events are found again by title. Without a calendar, nothing is added.
 */
public class CalendarReminderUtils {
    private static final String CALENDARS_NAME = "pelrinia";
    private static final String CALENDARS_ACCOUNT_NAME = "pelrinia@pelrinia.org";
    private static final String CALENDARS_ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;

    /**
     * One event at startTime, one hour long, with an alarm previousDate days before it.
     */
    public static void addCalendarEvent(Context context, String title, String description, long startTime, int previousDate) {
        ContentValues event = eventValues(context, title, description, startTime);
        if (event == null) {
            return;
        }
        event.put(CalendarContract.Events.DTEND, (startTime + 3600) * 1000);
        insert(context, event, previousDate * 24 * 60);
    }

    /**
     * A weekly event from startTime on the byday days, lasting duration seconds, with an alarm at
     * its start.
     */
    public static void addCalendarEvent(Context context, String title, String description, long startTime, String byday, int duration) {
        ContentValues event = eventValues(context, title, description, startTime);
        if (event == null) {
            return;
        }
        event.put(CalendarContract.Events.DURATION, "P" + Math.max(duration, 60) + "S");
        event.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;BYDAY=" + byday);
        insert(context, event, 0);
    }

    public static void deleteCalendarEvent(Context context, String title) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, CalendarContract.Events.TITLE + "=?", new String[]{title}, null)) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, cursor.getLong(0));
                context.getContentResolver().delete(uri, null, null);
            }
        } catch (SecurityException e) {
            // no calendar permission: nothing was added either
        }
    }

    private static ContentValues eventValues(Context context, String title, String description, long startTime) {
        long calendarId = calendarAccount(context);
        if (calendarId < 0) {
            return null;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.DTSTART, startTime * 1000);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        return event;
    }

    private static void insert(Context context, ContentValues event, int minutesBefore) {
        try {
            Uri newEvent = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (newEvent == null) {
                return;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            reminder.put(CalendarContract.Reminders.MINUTES, minutesBefore);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        } catch (SecurityException e) {
            // no calendar permission
        }
    }

    /**
     * The id of the first calendar, making this app's local calendar if there is none; -1 if
     * there is no calendar provider.
     */
    private static long calendarAccount(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (SecurityException e) {
            return -1;
        }
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();
        try {
            Uri result = context.getContentResolver().insert(uri, value);
            return result == null ? -1 : ContentUris.parseId(result);
        } catch (SecurityException | IllegalArgumentException e) {
            return -1;
        }
    }
}
