package org.pelrinia.android.lib.widget.pop;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zj.singclick.SingleClick;

import org.pelrinia.android.module.Timing.Model.TimeTodoList;

import java.util.List;

class RemoveClickListener implements View.OnClickListener {
    final TimeTodoInfoPopupWindow popupWindow;
    final TimeTodoList timeTodoList;
    final Activity context;

    RemoveClickListener(TimeTodoInfoPopupWindow popupWindow, TimeTodoList timeTodoList, Activity context) {
        this.popupWindow = popupWindow;
        this.timeTodoList = timeTodoList;
        this.context = context;
    }

    @SingleClick
    @Override
    public void onClick(final View v) {
        if (popupWindow.mOnSubmitListener != null) {
            // A null or empty reminder day list skips the permission request and takes the direct
            // branch below.
            if (timeTodoList.getReminder_dayth_arr() != null && timeTodoList.getReminder_dayth_arr().size() > 0) {
                // If the host activity is finishing, no permission request is made and the click
                // is dropped without reporting.
                if (context.isFinishing())
                    return;
                    XXPermissions.with(context)
                            .permission(Manifest.permission.READ_CALENDAR)
                            .permission(Manifest.permission.WRITE_CALENDAR)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // A partial grant reports nothing and leaves the popup open.
                                    if (all) {
                                        popupWindow.mOnSubmitListener.onSubmitClick(v, 1, timeTodoList);
                                        popupWindow.dismiss();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Only a permanent denial sends the user to the permission
                                    // settings screen. An ordinary denial just leaves the popup
                                    // open with nothing reported.
                                    if (never) {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    }
                                }
                            });

            } else {
                // Same report and dismissal as the granted path, but without any permission check.
                popupWindow.mOnSubmitListener.onSubmitClick(v, 1, timeTodoList);
                popupWindow.dismiss();
            }
        }
    }
}
