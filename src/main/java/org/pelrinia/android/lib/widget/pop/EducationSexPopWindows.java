/*
 * Shows a popup with a three-entry wheel picker for sex, dims the host activity while it is
 * visible, and reports the choice through onSubmitListener. The constructor builds the label list,
 * binds the views, sizes the window and preselects the entry that matches the given sex string.
 * Both the picker's select callback and the preselection write texts. Confirm dismisses and
 * reports state 0 with texts; cancel dismisses and reports state 1 with an empty string. isPad is
 * also called by the text-edit popups to choose their height.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Other.Activity.PickView;

public class EducationSexPopWindows extends PopupWindow {
    @BindView(R.id.tv_sexdialog_sure)
    TextView tvSexdialogSure;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_sexdialog_cancel)
    TextView tvSexdialogCancel;
    @BindView(R.id.pvPickView)
    PickView pvPickView;

    private Activity context;
    private View mMenuView;
    private onSubmitListener onSubmitListener;

    private String nameNick;//昵称
    private int index;
    private String texts;

    public EducationSexPopWindows(Activity context, String sex,onSubmitListener onSubmitListener) {
        super(context);
        mMenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_sex, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = onSubmitListener;
        // The order of the list fixes the indexes 0, 1 and 2 that the preselection below uses.
        ArrayList<String> list = new ArrayList<>();
        list.add("未知");
        list.add("女");
        list.add("男");
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Fixed at 20/60 of the screen height with no API-level branch; a 1920-pixel screen gives
        // 640 pixels.
        setHeight(dm.heightPixels * 20 / 60);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setAnimationStyle(R.style.pop_Animation);
        pvPickView.setData(list);
        pvPickView.setOnSelectListener(new PickView.onSelectListener() {
            public void onSelect(String text, long id) {
                // Holds what the picker last reported; until then, the label selected below.
                texts = text;
            }
        });
        // Null, empty or "未知" maps to 0 and "男" maps to 2. Any other text maps to 1.
        if (!TextUtils.isEmpty(sex) && !sex.equals("未知")){
            if (sex.equals("男")){
                pvPickView.setSelected(2);
                texts = list.get(2);
            }else {
                pvPickView.setSelected(1);
                texts = list.get(1);
            }
        }else {
            pvPickView.setSelected(0);
            texts = list.get(0);
        }
    }
    /**
     * Masks the screen-size bucket out of screenLayout and returns true when it is large or
     * xlarge; small, normal and undefined sizes give false.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Sets the host window's alpha to 0.3 before showing; dismiss sets it back to 1.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams layoutParams = context.getWindow()
                .getAttributes();
        layoutParams.alpha = 0.3f;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(layoutParams);
        super.showAtLocation(parent, gravity, x, y);
    }
    public void dismiss() {
        WindowManager.LayoutParams layoutParams = context.getWindow()
                .getAttributes();
        layoutParams.alpha = 1;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(layoutParams);
        super.dismiss();
    }
    @OnClick({R.id.tv_sexdialog_sure, R.id.tv_sexdialog_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sexdialog_sure:
                // Dismiss runs before the callback, so the host window is already back to full
                // opacity when the listener acts.
                dismiss();
                // Here state 0 means confirmed, the reverse of the text-edit popups, where 0 means
                // cancelled.
                onSubmitListener.onSubmit(0,texts);
                break;
            case R.id.tv_sexdialog_cancel:
                dismiss();
                onSubmitListener.onSubmit(1,"");
                break;
        }
    }
    /**
     * sexStr is one of the three labels on confirm and an empty string on cancel.
     */
    public interface onSubmitListener {
        void onSubmit(int state, String sexStr);
    }
}
