/*
 * Starts TimeService through TimeService.startService every time a broadcast reaches it. The
 * intent's action is not checked, so any broadcast delivered to this receiver starts the service.
 */
package org.pelrinia.android.module.Timing.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.pelrinia.android.module.Timing.service.TimeService;

/**
 * 开机启动广播
 */
public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TimeService.startService(context);
    }
}
