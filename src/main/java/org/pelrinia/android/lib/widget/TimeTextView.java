/*
 * Shows a duration as "MM:SS" with a leading "00:" hour field, switching to "HH:MM:SS" from one
 * hour on, refreshed once a second by a main-looper Handler. setTimes sets the value and status
 * and restarts the loop; detaching from the window stops it.
 */
package org.pelrinia.android.lib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

public class TimeTextView extends AppCompatTextView {

    private long mTime;
    private int mStatus;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) {
            // Only status 0 counts up. Any other status keeps redisplaying the same value every
            // second. Example: 125 reads "00:02:05".
            if (mStatus == 0) {
                mTime++;
            }
            DecimalFormat decimalFormat = new DecimalFormat("00");
            String hour = decimalFormat.format(mTime / 3600);
            String minute = decimalFormat.format(mTime % 3600 / 60);
            String second = decimalFormat.format(mTime % 60);
            // Hours are shown only from 3600 seconds on; 3725 seconds reads "01:02:05".
            String time = "00:" + minute + ":" + second;
            if (mTime >= 3600) {
                time = hour + ":" + minute + ":" + second;
            }
            TimeTextView.this.setText(time);
            // Each message schedules the next, so the loop runs until removeMessages(0) is called.
            sendEmptyMessageDelayed(0, 1000);
        }
    };

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    public void setTimes(long time, int status) {
        mTime = time;
        mStatus = status;
        if (handler != null) {
            // Removing pending messages first keeps a single loop running, so repeated calls don't
            // make the count advance faster.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }
}
