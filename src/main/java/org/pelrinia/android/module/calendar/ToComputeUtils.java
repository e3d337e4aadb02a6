/*
 * Works in seconds: getComputeDay snaps ct to local midnight using the raw zone offset, then
 * rounds the gap to nt up to whole days.
 */
package org.pelrinia.android.module.calendar;

import java.util.TimeZone;

public class ToComputeUtils {

    public static int getComputeDay(long ct, long nt){
        double oneDay = 86400 ;
        long currentTimeStamp = getZeroClockTimestamp(ct*1000);
        // Example: a gap of 90000 s gives ceil(1.04) = 2.
        return (int) Math.ceil((currentTimeStamp-nt) /oneDay);
    }
    public static long getZeroClockTimestamp(long time){
        return (time - (time + TimeZone.getDefault().getRawOffset()) % 86400000L) / 1000;
    }
}
