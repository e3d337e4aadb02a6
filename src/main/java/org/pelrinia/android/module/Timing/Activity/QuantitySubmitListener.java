/*
 * Receives a quantity dialog submission. Only type 1 stores the entered text in completed_num and
 * calls TimeFinish(1), without the TimingManager status update that the other listeners make.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;

import org.pelrinia.android.lib.widget.pop.ZiDingYiLiangCiDialog;

class QuantitySubmitListener implements ZiDingYiLiangCiDialog.onSubmitListener {
    final TheTomatoTimerActivity activity;

    QuantitySubmitListener(TheTomatoTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitClick(View v, String data, int type) {
        if (type == 1) {
            activity.completed_num = data;
            activity.TimeFinish(1);
        }
    }
}
