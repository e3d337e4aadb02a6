/*
 * Holds an id and a seq, both set through setters and both 0 until set.
 */
package org.pelrinia.android.module.Timing.Model;

public class TimeTodoSeqInfo {
    private int id;
    private int seq;

    public void setId(int id) {
        this.id = id;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
