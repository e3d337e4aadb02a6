/*
 * Debug and error logging gated by the LOG flag. Each public call formats its input (JSON, XML, a
 * throwable, or a format string with arguments) and wraps the text with LogFormat.formatBorder. It
 * then passes the text, a level and a tag to XPrinter.println. A null or empty tag falls back to
 * TAG_ROOT. When LOG is false, every method returns before any formatting.
 */
package org.melrodor.mvp.log;

import android.text.TextUtils;
import android.util.Log;

import org.melrodor.mvp.XDroidConf;

public class XLog {
    /**
     * Read from XDroidConf when the class loads; public and non-final, so logging can be switched
     * off or retagged at runtime.
     */
    public static boolean LOG = XDroidConf.LOG;
    public static String TAG_ROOT = XDroidConf.LOG_TAG;


    // =============================================================================================
    // Json and Xml

    public static void json(String json) {
        json(Log.DEBUG, null, json);
    }

    public static void json(int level, String tag, String json) {
        if (!LOG) return;
        // Only text containing a line break is changed: the breaks are removed and the ends
        // trimmed before formatJson. json must be non-null when LOG is on, since contains is
        // called on it.
        json = json.contains("\n") ? json.replace("\n","").trim() : json;
        String log = LogFormat.formatJson(json);
        String message = LogFormat.formatBorder(new String[]{log});
        XPrinter.println(level, TextUtils.isEmpty(tag) ? TAG_ROOT : tag, message);
    }

    public static void xml(String xml) {
        xml(Log.DEBUG, null, xml);
    }
    public static void xml(int level, String tag, String xml) {
        if (!LOG) return;
        String log = LogFormat.formatXml(xml);
        String message = LogFormat.formatBorder(new String[]{log});
        XPrinter.println(level, TextUtils.isEmpty(tag) ? TAG_ROOT : tag, message);
    }
    // =============================================================================================
    // Error

    public static void error(Throwable tr) {
        error(null, tr);
    }

    public static void error(String tag, Throwable tr) {
        if (!LOG) return;
        String log = LogFormat.formatThrowable(tr);
        String message = LogFormat.formatBorder(new String[]{log});
        XPrinter.println(Log.ERROR, TextUtils.isEmpty(tag) ? TAG_ROOT : tag, message);
    }

    // =============================================================================================
    // Debug Error

    private static void msg(int level, String tag, String format, Object... args) {
        if (!LOG) return;
        String log = LogFormat.formatArgs(format, args);
        String message = LogFormat.formatBorder(new String[]{log});
        XPrinter.println(level, TextUtils.isEmpty(tag) ? TAG_ROOT : tag, message);
    }


    public static void d(String format, Object... args) {
        msg(Log.DEBUG, null, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        msg(Log.DEBUG, tag, format, args);
    }


    public static void e(String format, Object... args) {
        msg(Log.ERROR, null, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        msg(Log.ERROR, tag, format, args);
    }
}
