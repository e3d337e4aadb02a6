/*
 * Pairs a status with a timing_id, read through getters; both read 0 until filled from outside.
 */
package org.pelrinia.android.module.Timing.Model;

public class TheTimeUidList {
    private int status;
    private int timing_id;

    public int getStatus() {
        return status;
    }

    public int getTiming_id() {
        return timing_id;
    }
}
