/*
 * Lets the user choose one of four fixed identity labels from a PickView wheel in a popup and
 * reports the result. The constructor fills the wheel, preselects the first label in texts and
 * updates texts whenever the wheel reports a selection. Confirm dismisses the popup and sends
 * state 0 with the label, and cancel dismisses and sends state 1 with an empty string. These state
 * codes are the reverse of the birthday popup's, where 0 means cancel.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

public class EducationIdentityPopWindows extends PopupWindow {
    /**
     * Called without a null check in onClick, so a non-null listener must be passed in.
     */
    private EducationIdentityPopWindows.onSubmitListener onSubmitListener;
    private View mMenuView;
    private Activity context;
    private String nameNick;
    private int index;
    @BindView(R.id.tv_sexdialog_sure)
    TextView tvSexdialogSure;
    @BindView(R.id.pvPickView)
    PickView pvPickView;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_sexdialog_cancel)
    TextView tvSexdialogCancel;

    public interface onSubmitListener {
        void onSubmit(int state, String texts);
    }

    /**
     * The shown first label until onSelect reports another one.
     */
    private String texts;

    public EducationIdentityPopWindows(Activity context, EducationIdentityPopWindows.onSubmitListener onSubmitListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_identers, null);
        ButterKnife.bind(this, mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = onSubmitListener;

        ArrayList<String> list = new ArrayList<>();
        list.add("中小学生");
        list.add("大学生");
        list.add("上班族");
        list.add("自由业");

        //获取屏幕的高宽
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //设置弹出窗体的高和宽
        this.setHeight(dm.heightPixels * 20 / 60);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //实例化一个全透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);

        // The wheel gets its data before texts is set from the same list, so a confirm without any
        // scroll still sends a real label.
        pvPickView.setData(list);
        texts = list.get(0);

        this.setAnimationStyle(R.style.pop_Animation);

        // Replaces texts with each label the wheel reports, so confirm sends whatever was selected
        // last.
        pvPickView.setOnSelectListener(new PickView.onSelectListener() {

            @Override
            public void onSelect(String text, long id) {
                texts = text;
            }

        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @OnClick({R.id.tv_sexdialog_sure, R.id.tv_sexdialog_cancel})
    public void onClick(View view) {
        // Both branches dismiss first, so the activity window is back at full opacity when the
        // listener runs.
        switch (view.getId()) {
            case R.id.tv_sexdialog_sure:
                dismiss();
                // State 0 means confirm here and carries the selected label.
                onSubmitListener.onSubmit(0, texts);
                break;
            case R.id.tv_sexdialog_cancel:
                dismiss();
                // State 1 means cancel and always carries an empty string.
                onSubmitListener.onSubmit(1, "");
                break;
        }
    }
}
