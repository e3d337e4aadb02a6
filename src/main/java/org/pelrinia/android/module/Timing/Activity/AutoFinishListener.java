/*
 * Handles the answer to a MessageTipDialog: on a yes it sets the timing status to 3 through
 * TimingManager, calls TimeFinish(1), calls updateInfo(false) on FinishTimingMusic, then calls
 * autoFinish on the activity; a no does nothing.
 */
package org.pelrinia.android.module.Timing.Activity;

import org.pelrinia.android.lib.model.FinishTimingMusic;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.melrodor.mvp.Timing.TimingManager;

class AutoFinishListener implements MessageTipDialog.onSubmitListener {
    final TheTomatoTimerActivity activity;

    AutoFinishListener(TheTomatoTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitClick(boolean isYes) {
        if (isYes) {//确定结束
            TimingManager.getInstance(activity).updateTimingStatus(3);
            activity.TimeFinish(1);
            FinishTimingMusic.getInstance(activity.context).updateInfo(false);
            activity.autoFinish();
        }
    }
}
