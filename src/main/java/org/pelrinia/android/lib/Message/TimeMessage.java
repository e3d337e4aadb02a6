/*
 * Data holder for one timer tick: the poster fills it through setters. Getters expose only the
 * seconds, text and status, and getTag lets subscribers tell it apart from the other bus events.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * The running timer's tick, posted by TimeService: seconds (baseTime), its text, and status (0 running, 1 paused,
 * 2 finished, 4 resting, 5 refresh, 6 stopped); timeType 1 focus, 2 rest.
 */
public class TimeMessage extends IBus.AbsEvent {
    private long baseTime;
    private int status;
    private String timeStr;
    private int timeType;
    private String time_id;
    private int tomatoCount;
    private boolean showDialog;

    public long getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    /**
     * An unset status reads as 0, which is the running state in the codes listed above.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setTime_id(String time_id) {
        this.time_id = time_id;
    }

    public void setTomatoCount(int tomatoCount) {
        this.tomatoCount = tomatoCount;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public int getTag() {
        // Subscribers recognise ticks by this fixed number, so changing it changes which handlers
        // receive them.
        return 26;
    }
}
