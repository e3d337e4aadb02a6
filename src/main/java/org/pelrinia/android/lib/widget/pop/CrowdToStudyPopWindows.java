/*
 * Shows a popup with a cancel control and three choice rows, and reports which row was tapped to
 * an optional listener as an index. The constructor inflates the layout and binds its click
 * handlers through ButterKnife, and those handlers route every tap to onClick. showAtLocation dims
 * the host activity window to 30% opacity before showing the popup, and dismiss restores full
 * opacity. Each choice dismisses the popup first and then calls the listener, so the activity
 * window is back to full opacity when the callback runs.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.R;

public class CrowdToStudyPopWindows extends PopupWindow {
    /**
     * May be null: onClick checks it before every call, so the popup still closes on a choice when
     * no listener was given.
     */
    private onSubmitListener onSubmitListener;
    private View mMenuView;
    private Activity context;

    public interface onSubmitListener {
        void onSubmit(int index);
    }

    public CrowdToStudyPopWindows(Activity context, onSubmitListener onSubmitListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_crowd_to_study, null);
        // Must run after inflation: the generated binding looks up the four clickable views inside
        // mMenuView and fails if any is missing.
        ButterKnife.bind(this, mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = onSubmitListener;
        //获取屏幕的高宽
        context.getResources().getDisplayMetrics();
        //设置弹出窗体的高和宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable lets the popup take key events such as back while it is shown.
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the whole activity window behind the popup. The same window attributes are restored
        // in dismiss, so both overrides must keep setting the same width and height.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Puts the activity window back to full opacity before the popup itself closes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @OnClick({R.id.task_tip_cancel, R.id.timing_ll, R.id.timing_todo_ll, R.id.timing_room_ll})
    public void onClick(View view) {
        // The indices do not follow the order of the ids in the annotation: timing_todo_ll sends
        // 0, timing_ll sends 1 and timing_room_ll sends 2. Any listener switching on these numbers
        // depends on this mapping.
        switch (view.getId()) {
            case R.id.task_tip_cancel:
                dismiss();
                break;
            case R.id.timing_ll:
                dismiss();
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(1);
                }
                break;
            case R.id.timing_todo_ll:
                dismiss();
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(0);
                }
                break;
            case R.id.timing_room_ll:
                dismiss();
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(2);
                }
                break;
        }
    }

}
