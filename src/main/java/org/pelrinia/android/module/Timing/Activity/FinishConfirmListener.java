/*
 * Handles the answer to a finish confirmation dialog. On a yes, if TimingUtil reports a measure
 * word for the activity's name, default flag and id, it opens a second dialog asking how many were
 * done and leaves finishing to QuantityConfirmListener. Otherwise it sets the timing status to 3
 * and calls TimeFinish(1) at once. A no does nothing.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.text.TextUtils;

import org.pelrinia.android.lib.utils.TimingUtil;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.pop.ZiDingYiLiangCiDialog;
import org.melrodor.mvp.Timing.TimingManager;

class FinishConfirmListener implements MessageTipDialog.onSubmitListener {
    final TheTomatoTimerActivity activity;

    FinishConfirmListener(TheTomatoTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitClick(boolean isYes) {
        if (isYes) {
            if (TimingUtil.isMeasure_word_name(activity.measure_word_name, activity.is_default, activity.measure_word_id)) {//是量词
                // Stays "0" when the text is null, empty or not a number. Decimal text is
                // truncated: "2.7" fails Integer.valueOf, Double gives 2.7 and intValue yields
                // "2", and "-3.9" yields "-3".
                String quantity = "0";
                if (!TextUtils.isEmpty(activity.actual_completed_quantity)) {
                    try {
                        quantity = "" + Integer.valueOf(activity.actual_completed_quantity);
                    } catch (Exception e) {
                        try {
                            quantity = "" + Double.valueOf(activity.actual_completed_quantity).intValue();
                        } catch (Exception e1) {
                            quantity = "0";
                        }
                    }
                }
                ZiDingYiLiangCiDialog dialog = new ZiDingYiLiangCiDialog(activity.context, "自定义量词", "您本次完成了多少" +
                        activity.measure_word_name + "？", "", "目前您已完成" + quantity + activity.measure_word_name, 1, true);
                dialog.setOnSubmitClickListener(new QuantityConfirmListener(this));
                dialog.showDialog(false);

            } else {//不是量词
                TimingManager.getInstance(activity).updateTimingStatus(3);
                activity.TimeFinish(1);
            }

        }
    }
}
