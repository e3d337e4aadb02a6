package org.pelrinia.android.lib.widget.pop;

import android.view.View;

import com.zj.singclick.SingleClick;

import org.pelrinia.android.module.Timing.Model.TimeTodoList;

/**
 * Sends type 2 and closes the popup; without a listener the tap is ignored.
 */
class ModifyClickListener implements View.OnClickListener {
    final TimeTodoInfoPopupWindow popupWindow;
    final TimeTodoList timeTodoList;


    ModifyClickListener(TimeTodoInfoPopupWindow popupWindow, TimeTodoList timeTodoList) {
        this.popupWindow = popupWindow;
        this.timeTodoList = timeTodoList;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (popupWindow.mOnSubmitListener != null) {
            popupWindow.mOnSubmitListener.onSubmitClick(v, 2, timeTodoList);
            popupWindow.dismiss();
        }
    }
}
