package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * Outcome of a post upload from UploadBssPicService, sent on EventBus: status 1 published, 2 failed
 * (msg then holds the server's message, if it gave one).
 */
public class UploadBbsStatus extends IBus.AbsEvent {
    private int status;
    private String msg;

    public UploadBbsStatus(int status) {
        this.status = status;
    }

    public UploadBbsStatus(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public int getTag() {
        return 12;
    }
}
