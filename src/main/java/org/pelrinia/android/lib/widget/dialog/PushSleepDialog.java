/*
 * Shows a dialog whose views are attached by ButterKnife to the annotated fields below. The
 * constructor sets the content view first and then binds, so every bound id already exists in the
 * window when it is looked up. showDialog styles the window, sizes it to 60% of the display width
 * and shows it. The binding class in this package assigns and clears the annotated fields
 * directly.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.pelrinia.android.R;

public class PushSleepDialog extends Dialog {

    private onSubmitListener mOnItemSubmitListener;

    private String src;
    private String url;
    private Activity context;
    @BindView(R.id.sleep_card_title)
    TextView sleepCardTitle;
    @BindView(R.id.sleep_time_title)
    TextView sleepTimeTitle;
    @BindView(R.id.push_sleep_user_day)
    TextView pushSleepUserDay;
    @BindView(R.id.push_sleep_user_date)
    TextView pushSleepUserDate;
    @BindView(R.id.push_sleep_user_time)
    TextView pushSleepUserTime;
    @BindView(R.id.push_sleep_user_name)
    TextView pushSleepUserName;
    @BindView(R.id.push_sleep_sign)
    TextView pushSleepSign;
    @BindView(R.id.push_sleep_user_headerig)
    ImageView pushSleepUserHeaderig;
    @BindView(R.id.push_sleep_close_btn)
    ImageView pushSleepCloseBtn;
    @BindView(R.id.push_sleep_lay)
    NestedScrollView pushSleepLay;
    @BindView(R.id.push_sleep_info_lay)
    RelativeLayout pushSleepInfoLay;
    public PushSleepDialog(Activity context) {
        super(context);
        setContentView(R.layout.activity_push_sleep);
        // This must follow setContentView. Binding looks up each required id in the window's decor
        // view and fails on any id that is missing.
        ButterKnife.bind(this);
        // A tap outside closes the dialog.
        setCanceledOnTouchOutside(true);
        this.context = context;
    }

    public void showDialog(String des) {
        Window window = getWindow();
        // 设置弹出动画
        window.setWindowAnimations(R.style.submit_style_dialog);
        // 设置对话框背景为透明
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams wl = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();

        // 设置显示位置
        wl.gravity = Gravity.CENTER;
        // 60% of the display width; a 1080 px display gives 648 px.
        wl.width = (int) (display.getWidth() * 0.6);
        window.setAttributes(wl);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface onSubmitListener {
        /**
         * Callback that receives three strings.
         */
        void onSubmitClick(String username, String cardid, String time);
    }

    public void setOnSubmitClickListener(onSubmitListener listener) {
        mOnItemSubmitListener = listener;
    }
}
