package org.melrodor.mvp.log;

import android.util.Log;

/**
 * Writes XLog's text to logcat, cut into pieces that fit one log entry.
 */
public class XPrinter {
    private static final int MAX_LENGTH = 4000;

    public static void println(int level, String tag, String message) {
        if (message == null) message = "null";
        int start = 0;
        while (start < message.length()) {
            int end = Math.min(start + MAX_LENGTH, message.length());
            int cut = message.lastIndexOf('\n', end - 1);
            if (end < message.length() && cut > start) end = cut + 1;
            Log.println(level, tag, message.substring(start, end));
            start = end;
        }
    }
}
