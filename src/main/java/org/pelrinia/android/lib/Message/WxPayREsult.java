package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * Result of a WeChat payment from WXPayEntryActivity: status 1 paid, 2 failed, 3 cancelled.
 */
public class WxPayREsult extends IBus.AbsEvent {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getTag() {
        return 29;
    }
}
