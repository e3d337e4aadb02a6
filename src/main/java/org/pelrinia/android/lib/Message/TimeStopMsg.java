package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * Posted (sticky) when a count-up timer ends: its length, today's and this week's minutes, today's count, end time and title.
 */
public class TimeStopMsg extends IBus.AbsEvent {
    private int baseTime;
    private String today_minute;
    private String week_minute;
    private int today_num;
    private int endTime;
    private String title;

    public TimeStopMsg(int baseTime, String today_minute, String week_minute, int today_num, int endTime, String title) {
        this.baseTime = baseTime;
        this.today_minute = today_minute;
        this.week_minute = week_minute;
        this.today_num = today_num;
        this.endTime = endTime;
        this.title = title;
    }

    @Override
    public int getTag() {
        return 27;
    }
}
