/*
 * Two sequence numbers and an int status. Only current_seq and status have setters, so those two
 * can change in place while seq stays as parsed.
 */
package org.pelrinia.android.module.Ask.Model;

public class UserQueueInfoBean {
    private int current_seq;
    private int seq;
    private int status;

    public int getCurrent_seq() {
        return current_seq;
    }

    public void setCurrent_seq(int current_seq) {
        this.current_seq = current_seq;
    }

    public int getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
