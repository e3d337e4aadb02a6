/*
 * Reopens the current timer screen when a START_POINT_WINDOW broadcast arrives. Timer mode 3 opens
 * TheTomatoTimerActivity, and any other mode opens TheTimerActivity. Both receive the stored
 * timing id as a string and the value 200. Broadcasts with any other action are ignored.
 */
package org.pelrinia.android.module.Timing.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.melrodor.mvp.Timing.TimingManager;

public class PointReceiver extends BroadcastReceiver {
    /**
     * 点击广播
     */
    public static final String START_POINT_WINDOW = "START_POINT_WINDOW";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action does anything. The timer mode is read from the shared TimingManager at
        // the moment the broadcast arrives.
        if (intent.getAction().equals(START_POINT_WINDOW)) {
            if (TimingManager.getInstance(context).getTimer_Mode() == 3) {
                // The numeric timing id is joined with an empty string to turn it into the string
                // argument that show expects.
                TheTomatoTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "", 200);
            } else {
                TheTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "", 200);
            }

        }
    }
}
