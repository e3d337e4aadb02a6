/*
 * Turns an hour of the day into a string built from the fourth and fifth entries of a
 * caller-supplied array, joined by a colon.
 */
package org.pelrinia.android.lib.utils.sta;

public class DynamicTimeNum {
    /**
     * Each hour from 0 through 24 falls in one of the ranges below, and each range returns
     * FT_10[3] + ":" + FT_10[4], so hour 9 with entries "07" and "30" gives "07:30". Any other
     * hour returns null. An array with fewer than five entries throws.
     */
    public static String TranmsitNums(int hour, String[] FT_10) {
        if (hour >= 5 && hour < 8) {
            return FT_10[3]+":"+FT_10[4];//5-8
        } else if (hour >= 8 && hour < 11) {
            return FT_10[3]+":"+FT_10[4];//8-11
        } else if (hour >= 11 && hour < 13) {
            return FT_10[3]+":"+FT_10[4];//11-13
        } else if (hour >= 13 && hour < 18) {
            return FT_10[3]+":"+FT_10[4];//13-18
        } else if (hour >= 18 && hour < 23) {
            return FT_10[3]+":"+FT_10[4];//18-23
        } else if (hour >= 23 && hour <= 24) {
            return FT_10[3]+":"+FT_10[4];//23-24
        } else if (hour >= 0 && hour < 5) {
            return FT_10[3]+":"+FT_10[4];//0-5
        }
        return null;
    }
}
