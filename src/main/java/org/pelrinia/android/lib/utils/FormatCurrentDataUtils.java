package org.pelrinia.android.lib.utils;

/**
 * How long ago something happened, for posts, comments and chat (both times in epoch seconds):
 * "刚刚" under a minute, "N分钟前" under an hour, "N小时前" under a day. Older (or a time in the
 * future) gives "1", and the callers then show the date itself.
 */
public class FormatCurrentDataUtils {

    public static String getTimeRange(long now, long time) {
        long diff = now - time;
        if (diff < 0 || diff >= 24 * 60 * 60) {
            return "1";
        }
        if (diff < 60) {
            return "刚刚";
        }
        if (diff < 60 * 60) {
            return diff / 60 + "分钟前";
        }
        return diff / (60 * 60) + "小时前";
    }
}
