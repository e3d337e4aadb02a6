/*
 * Receives the quantity dialog's submission opened by FinishConfirmListener. Only type 1 stores
 * the entered text in completed_num, sets the timing status to 3 and calls TimeFinish(1), reaching
 * the activity through the outer listener's field.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;

import org.pelrinia.android.lib.widget.pop.ZiDingYiLiangCiDialog;
import org.melrodor.mvp.Timing.TimingManager;

class QuantityConfirmListener implements ZiDingYiLiangCiDialog.onSubmitListener {
    final FinishConfirmListener outer;

    QuantityConfirmListener(FinishConfirmListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSubmitClick(View v, String data, int type) {
        if (type == 1) {
            outer.activity.completed_num = data;
            TimingManager.getInstance(outer.activity).updateTimingStatus(3);
            outer.activity.TimeFinish(1);
        }
    }
}
