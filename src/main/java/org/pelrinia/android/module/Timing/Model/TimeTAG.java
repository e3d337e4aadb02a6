/*
 * Holds three public static String labels, HOUR, MINUTE and SECOND, which are assigned in a static
 * initializer when the class loads.
 */
package org.pelrinia.android.module.Timing.Model;

public class TimeTAG {
    public static String hour;
    public static String min;
    public static String sec;

    static {
        hour = "HOUR";
        min = "MINUTE";
        sec = "SECOND";
    }
}
