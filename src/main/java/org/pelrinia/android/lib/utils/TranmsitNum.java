/*
 * Shortens a count for display: below 100 it is printed as it is, and up to 999 it becomes "99+".
 * Up to 9999 it gives "Nk+" (2500 gives "2k+"), and up to 99999 it gives "Nw+" (45000 gives
 * "4w+"). Larger counts give null.
 */
package org.pelrinia.android.lib.utils;

public class TranmsitNum {

    private static String TranmsitNum;
    private static int sTranmsitNum;

    public static String TranmsitNums(int transmitNums) {
        if (transmitNums < 100) {
            return transmitNums + "";
        } else if (transmitNums < 1000) {
            return TranmsitNum = "99+";
        } else if (transmitNums < 10000) {
            int count = transmitNums / 1000;
            return TranmsitNum = count + "k+";
        } else if (transmitNums < 100000) {
            int count = transmitNums / 10000;
            return TranmsitNum = count + "w+";
        }
        return null;
    }
}
