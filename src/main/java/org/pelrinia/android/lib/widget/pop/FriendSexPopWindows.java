/*
 * Shows a popup with a three-entry picker ("不限", "男", "女"), preselects the entry matching the
 * caller's sex string, and submits the picked string through onSubmitListener on confirm. The
 * constructor fills the picker and seeds texts to agree with the preselected row. The picker's
 * select listener then overwrites texts on each change. showAtLocation dims the host Activity's
 * window and dismiss restores it.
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

import org.pelrinia.android.R;
import org.pelrinia.android.module.Other.Activity.PickView;

public class FriendSexPopWindows extends PopupWindow {

    @BindView(R.id.tv_sexdialog_sure)
    RelativeLayout tvSexdialogSure;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_sexdialog_cancel)
    RelativeLayout tvSexdialogCancel;
    @BindView(R.id.pvPickView)
    PickView pvPickView;
    private View mMenuView;
    private Activity context;
    /**
     * texts is the string a confirm click submits.
     */
    private String nameNick, texts;
    private int index;
    private onSubmitListener onSubmitListener;

    /**
     * Height is 2/6 of the screen height by integer division, e.g. 2400 px gives 800 px.
     */
    public FriendSexPopWindows(Activity context, String sex, onSubmitListener onSubmitListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_friend_sex, null);
        ButterKnife.bind(this, mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = onSubmitListener;

        // Order matters: the indices 0, 1 and 2 used for setSelected below point into this list.
        ArrayList<String> sexItemList = new ArrayList<>();
        sexItemList.add("不限");
        sexItemList.add("男");
        sexItemList.add("女");

        //设置弹出窗体的高
        this.setHeight(2 * context.getResources().getDisplayMetrics().heightPixels / 6);
        //设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        ColorDrawable colorDrawable = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);//使其聚集

        //设置popupwindow出现和消失动画
        this.setAnimationStyle(R.style.pop_Animation);

        pvPickView.setData(sexItemList);
        // Maps "男" to row 1 and "女" to row 2. Everything else, including "不限", null and empty,
        // maps to row 0.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("男")) {
                pvPickView.setSelected(1);
            } else if (sex.equals("女")) {
                pvPickView.setSelected(2);
            } else {
                pvPickView.setSelected(0);
            }
        } else {
            pvPickView.setSelected(0);
        }

        // This keeps texts in step with the row chosen above. ArrayList.contains returns false for
        // null or any unlisted string, which falls back to "不限".
        texts = sexItemList.contains(sex) ? sex : sexItemList.get(0);

        pvPickView.setOnSelectListener(new PickView.onSelectListener() {
            @Override
            public void onSelect(String text, long id) {
                texts = text;
            }
        });
    }

    /**
     * tvDialogTitle is bound in the constructor, so this can be called any time after construction
     * to replace the layout's title.
     */
    public void setTvDialogTitle(String text) {
        tvDialogTitle.setText(text);
    }

    /**
     * Returns true for the large and xlarge size classes, via >= on the masked size bits.
     */
    public static boolean isPad(Context context) {
        if ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) {  //判断是否为平板设备
            return true;
        }
        return false;
    }

    /**
     * Alpha 0.3 on the host window dims the Activity behind the popup before it appears.
     */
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

    /**
     * Restores full alpha before the real dismiss, so the Activity is undimmed whether the popup
     * closes by confirm or cancel.
     */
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
            case R.id.tv_sexdialog_sure:
                dismiss();
                // The listener gets id 0 and the picked string; dismiss has already undimmed the
                // Activity.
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
