/*
 * Lets the user pick a study duration from 1 to 24 hours on a PickView wheel, inside a popup one
 * third of the screen tall. The constructor fills the wheel with labels and matching values,
 * preselects the hour passed in, and then tracks the last selected text and index through the
 * wheel's selection callback. Cancel only dismisses. Confirm dismisses and then passes the tracked
 * text and the study_time_hour field to the listener given at construction. Showing through
 * showAtLocation dims the host activity and dismiss restores it.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Other.Activity.PickView;

public class CrowdTaskStudyPopWindows extends PopupWindow {

    private View mMenuView;
    private Activity context;
    @BindView(R.id.tv_sexdialog_sure)
    RelativeLayout tvSexdialogSure;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_sexdialog_cancel)
    RelativeLayout tvSexdialogCancel;
    @BindView(R.id.pvPickView)
    PickView pvPickView;
    private String nameNick, texts;
    private int study_time_hour;//学习时长（小时）

    public CrowdTaskStudyPopWindows(Activity context,int study_time_hour, onSubmitListener onSubmitListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_crowd_task_study, null);
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        this.study_time_hour = study_time_hour;
        // Comes from the constructor and is called on confirm without a null check, so callers
        // must pass a listener.
        this.onSubmitListener = onSubmitListener;
        List<String> hourLabels = new ArrayList<>();
        List<Integer> hourValues = new ArrayList<>();
        // Parallel lists: position i holds the label (i+1)小时 and the number i+1, so position 0 is
        // 1 hour and position 23 is 24 hours.
        for (int i = 0; i < 24; i++) {
            hourLabels.add((i + 1) + "小时");
            hourValues.add(i+1);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // One third of the screen height, multiplied before dividing in integer math: a 1920 px
        // screen gives 1920*20/60 = 640.
        this.setHeight(dm.heightPixels * 20 / 60);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);

        pvPickView.setData(hourLabels);
        pvPickView.setIndexData(hourValues);
        // The wheel counts from 0 and hours from 1, so an hour of 5 selects position 4; texts is
        // set to the same label so that confirming without scrolling still reports the initial
        // choice.
        pvPickView.setSelected(study_time_hour - 1);
        texts = study_time_hour + "小时";
        pvPickView.setOnSelectEdListener(new PickView.onSelectedListener() {

            @Override
            public void onSelected(String text, int index) {
                texts = text;
                // Qualified with the class name so it writes the popup's field; it stores the
                // index exactly as PickView reports it, and that is the value onSubmit later
                // receives.
                CrowdTaskStudyPopWindows.this.study_time_hour = index;
            }
        });
    }

    /**
     * The title view is bound in the constructor, so this can be called at any time after
     * construction.
     */
    public void setTvDialogTitle(String s) {
        tvDialogTitle.setText(s);
    }

    /**
     * Masks out the screen-size bits of the configuration and returns true when they are large or
     * above.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * 当popupwindow显示的时候背景渐暗
     */
    @Override
    public void showAtLocation(View v, int gravity, int x, int y) {
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        // Host window drops to 30% opacity while the popup is up; dismiss sets it back to 1.
        wl.alpha = 0.3f;
        //重新绘制状态
        wl.height = WindowManager.LayoutParams.FILL_PARENT;
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        context.getWindow().setAttributes(wl);

        super.showAtLocation(v, gravity, x, y);
    }

    /**
     * 当popupwindow消失的时候背景渐亮
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        wl.alpha = 1f;
        //重新绘制状态
        wl.height = WindowManager.LayoutParams.FILL_PARENT;
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        context.getWindow().setAttributes(wl);
        super.dismiss();
    }

    public interface onSubmitListener {
        void onSubmit(int t, String s, int hour);

    }

    private onSubmitListener onSubmitListener;


    @OnClick({R.id.tv_sexdialog_cancel, R.id.tv_sexdialog_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sexdialog_cancel:
                dismiss();
                break;
            case R.id.tv_sexdialog_sure:
                // Dismissing first restores the host window's alpha before the listener runs; the
                // first argument passed is always 0.
                dismiss();
                onSubmitListener.onSubmit(0, texts,study_time_hour);
                break;
        }
    }
}
