/*
 * Forwards connectivity broadcasts to whichever NetEvent listener XActivity.event holds at that
 * moment. The state is read from NetUtil.getNetWorkState when the broadcast arrives, not from the
 * intent's extras.
 */
package org.pelrinia.android.lib.Message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.lib.utils.NetUtil;

/**
 * Receives CONNECTIVITY_ACTION and tells the current screen (XActivity.event) the new
 * network state, as NetUtil.getNetWorkState gives it.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetEvent {
        void onNetChange(int netMobile);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetEvent event = XActivity.event;
            // With no screen registered, the change is dropped, not queued.
            if (event != null) {
                event.onNetChange(NetUtil.getNetWorkState(context));
            }
        }
    }
}
