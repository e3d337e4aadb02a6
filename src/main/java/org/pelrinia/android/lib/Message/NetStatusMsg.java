package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * The network state after a connectivity change, as NetUtil.getNetWorkState gives it (-1 none, 0 mobile, 1 wifi).
 */
public class NetStatusMsg extends IBus.AbsEvent {
    private int netWorkState;

    public NetStatusMsg(int netWorkState) {
        this.netWorkState = netWorkState;
    }

    public int getNetWorkState() {
        return netWorkState;
    }

    @Override
    public int getTag() {
        return MessageTag.tag_refresh_net_status;
    }
}
