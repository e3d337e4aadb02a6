package org.pelrinia.android.lib.utils;

/**
 * Drops repeated taps: true when the last tap of the same kind was less than the interval ago.
 */
public class ReduplicateClickUtils {
    private static long lastClickTime3;
    private static long lastClickTimeLong;

    /**
     * Taps within 300 ms.
     */
    public static synchronized boolean isFastClick3() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime3 < 300;
        lastClickTime3 = now;
        return fast;
    }

    /**
     * Taps within 1000 ms.
     */
    public static synchronized boolean isFastClickLong() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTimeLong < 1000;
        lastClickTimeLong = now;
        return fast;
    }
}
