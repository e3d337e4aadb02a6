/*
 * Shows a popup whose picker offers the current year and the next one, preselects the year the
 * caller passes, and reports the picked string through onSubmitListener when the confirm view is
 * clicked. The constructor inflates and binds the layout, builds the list and seeds texts. After
 * that, the picker's select listener keeps texts current as the user scrolls. showAtLocation dims
 * the hosting Activity's window and dismiss restores it, and both confirm and cancel go through
 * dismiss first.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Other.Activity.PickView;

public class FriendExamPopWindows extends PopupWindow {

    @BindView(R.id.tv_sexdialog_sure)
    RelativeLayout tvSexdialogSure;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_sexdialog_cancel)
    RelativeLayout tvSexdialogCancel;
    @BindView(R.id.pvPickView)
    PickView pvPickView;
    private View mMenuView;
    /**
     * Activity whose window attributes are changed to dim and undim the screen behind the popup.
     */
    private Activity context;
    /**
     * texts holds the year string that a confirm click will submit.
     */
    private String nameNick, texts;
    private int index;
    private onSubmitListener onSubmitListener;

    /**
     * The popup gets 2/6 of the screen height by integer division at full width, e.g. 1920 px
     * gives 3840 / 6 = 640 px.
     */
    public FriendExamPopWindows(Activity context, String title, String year, onSubmitListener onSubmitListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_friend_sex, null);
        // Binding must come before the fields are used below, since tvDialogTitle and pvPickView
        // are null until then.
        ButterKnife.bind(this, mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = onSubmitListener;

        // An empty or null title keeps whatever title the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
        }

        Calendar calendar = Calendar.getInstance();
        int years = calendar.get(Calendar.YEAR);

        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // years + i is added as ints before the empty string turns it into text, so for a
            // current year Y the entries are Y and Y + 1, not Y followed by a digit.
            list.add(years + i + "");
        }

        //设置弹出窗体的高
        this.setHeight(2 * context.getResources().getDisplayMetrics().heightPixels / 6);
        //设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        ColorDrawable colorDrawable = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A focusable popup takes key and touch focus, so back presses go to it rather than to the
        // Activity.
        this.setFocusable(true);//使其聚集

        //设置popupwindow出现和消失动画
        this.setAnimationStyle(R.style.pop_Animation);

        pvPickView.setData(list);

        pvPickView.setOnSelectListener(new PickView.onSelectListener() {
            @Override
            public void onSelect(String text, long id) {
                texts = text;
            }
        });

        // Matching is by exact string. If year equals neither entry, or is empty or null, the
        // current year is selected.
        int selected = 0;
        // Example: with entries Y and Y + 1, passing the string for Y + 1 gives selected = 1.
        if (!TextUtils.isEmpty(year)) {
            for (int i = 0; i < list.size(); i++) {
                if (year.equals(list.get(i))) {
                    selected = i;
                    break;
                }
            }
        }
        pvPickView.setSelected(selected);
        // texts is seeded from the same index, so confirming without scrolling submits the year
        // that is shown.
        texts = list.get(selected);
    }

    /**
     * Returns true for the large and xlarge size classes, because the masked size bits are
     * compared with >=.
     */
    public static boolean isPad(Context context) {
        if ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) {  //判断是否为平板设备
            return true;
        }
        return false;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @OnClick({R.id.tv_sexdialog_sure, R.id.tv_sexdialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // dismiss runs first, so the Activity is undimmed before the listener sees the year;
            // the id argument is always 0 here.
            case R.id.tv_sexdialog_sure:
                dismiss();
                onSubmitListener.onSubmit(0, texts);
                break;
            case R.id.tv_sexdialog_cancel:    // 取消
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface onSubmitListener {
        void onSubmit(int id, String time);
    }
}
