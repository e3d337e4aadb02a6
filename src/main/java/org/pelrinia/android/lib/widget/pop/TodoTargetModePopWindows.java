package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Model.CreateTimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;

/**
 * 目标用时计划弹窗: the habit pop-up (TodoXiguanModePopWindows, whose views and binding it reuses
 * on its own layout) with the date the target is to be completed by. Its listener's types: 1 asks
 * the caller for the completion date (setCompleteDate shows it), 2 for the completion unit, 3 for a
 * reminder time; the saved info carries the date as plan_expiry_date.
 */
public class TodoTargetModePopWindows extends TodoXiguanModePopWindows {
    private final TextView completeDateTv;

    public TodoTargetModePopWindows(Activity context) {
        super(context, R.layout.pop_todo_target_mode);
        completeDateTv = getContentView().findViewById(R.id.complete_date_tv);
    }

    public interface onSubmitListener extends TodoXiguanModePopWindows.onSubmitListener {
    }

    public void setOnSubmitListener(final TodoTargetModePopWindows.onSubmitListener onSubmitListener) {
        getContentView().findViewById(R.id.complete_date_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitListener.onSubmit(v, 1);
            }
        });
        super.setOnSubmitListener(new TodoXiguanModePopWindows.onSubmitListener() {
            @Override
            public void onSubmit(View view, int type) {
                // the habit pop-up's 1 (unit) and 2 (reminder) are this pop-up's 2 and 3
                onSubmitListener.onSubmit(view, type + 1);
            }

            @Override
            public void onSave(CreateTimeTodoInfo createTimeTodoInfo) {
                createTimeTodoInfo.setPlan_expiry_date(completeDateTv.getText().toString().trim());
                onSubmitListener.onSave(createTimeTodoInfo);
            }
        });
    }

    public void setCompleteDate(String date) {
        completeDateTv.setText(date);
    }

    @Override
    public void setTimeTodoList(TimeTodoList timeTodoList) {
        super.setTimeTodoList(timeTodoList);
        if (timeTodoList != null && timeTodoList.getPlan_expiry_date() != null && !timeTodoList.getPlan_expiry_date().isEmpty()) {
            setCompleteDate(timeTodoList.getPlan_expiry_date());
        }
    }
}
