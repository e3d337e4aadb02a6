package org.pelrinia.android.module.Room.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS while a timer or live room is on screen: tells its
 * listener when the user pressed the home key (reason "homekey"), so the screen can go on in a
 * floating window.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private OnHomePressedListener onHomePressedListener;

    public interface OnHomePressedListener {
        void onHomePressed();
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.onHomePressedListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))
                && onHomePressedListener != null) {
            onHomePressedListener.onHomePressed();
        }
    }
}
