package org.pelrinia.android.lib.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the "send code" button after a code was sent: it shows the seconds left and
 * (when disable is set) can't be tapped until the time is up, then offers to send again.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final TextView textView;
    private final boolean disable;

    public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval, boolean disable) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.disable = disable;
        if (disable) {
            textView.setEnabled(false);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setEnabled(true);
    }
}
