/*
 * Event reporting progress as finishCount completed out of sum; for example, finishCount 3 with
 * sum 5 means three of five. Both values come from the constructor and can be replaced by setters.
 * The class also implements Serializable, and the tag is the literal 11.
 */
package org.pelrinia.android.lib.Message;

import java.io.Serializable;

import org.melrodor.mvp.event.IBus;

public class UploadProgress extends IBus.AbsEvent implements Serializable {
    private int finishCount;
    private int sum;

    public UploadProgress(int finishCount, int sum) {
        this.finishCount = finishCount;
        this.sum = sum;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    @Override
    public int getTag() {
        return 11;
    }
}
