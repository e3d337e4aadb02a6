/*
 * Bottom popup menu over an activity, with rows for toggling the blacklist, deleting content and
 * viewing info, plus a cancel button. The constructor inflates the layout, binds its views through
 * ButterKnife and picks which rows and which blacklist label to show. Showing dims the host
 * activity's window and dismissing restores it, both through the activity kept in context. A click
 * on one of the three rows is reported to the registered infoListener as a number, while cancel
 * just dismisses.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.R;

public class MessageBottomPopWindows extends PopupWindow {

    @BindView(R.id.message_add_black)
    LinearLayout messageAddBlack;
    @BindView(R.id.message_del_content)
    LinearLayout messageDelContent;
    @BindView(R.id.message_look_info)
    LinearLayout messageLookInfo;
    private Activity context;
    private View mMenuView;
    /**
     * Receives the row codes from onViewClicked; it must be set through setinfoListener before any
     * of the three action rows is clicked.
     */
    private infoListener infoListener;
    @BindView(R.id.message_bottom_cancle)
    TextView messageBottomCancle;
    @BindView(R.id.message_add_black_tv)
    TextView messageAddBlackTv;
    private int isBlack;

    public MessageBottomPopWindows(Activity context, int type,int black) {
        super(context);

        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = mLayoutInflater.inflate(R.layout.pop_message_bottom, null);

        // Fills the @BindView fields from mMenuView, so the visibility and text calls below must
        // come after it.
        ButterKnife.bind(this, mMenuView);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);

        this.context=context;
        // type 1 shows all three action rows; any other value leaves only the blacklist row
        // visible.
        if (type==1){
            messageDelContent.setVisibility(View.VISIBLE);
            messageAddBlack.setVisibility(View.VISIBLE);
            messageLookInfo.setVisibility(View.VISIBLE);
        }else {
            messageDelContent.setVisibility(View.GONE);
            messageAddBlack.setVisibility(View.VISIBLE);
            messageLookInfo.setVisibility(View.GONE);
        }

        // black 1 labels the row for removing from the blacklist; any other value labels it for
        // adding.
        if(black == 1){
            messageAddBlackTv.setText("解除黑名单");
        }else{
            messageAddBlackTv.setText("加入黑名单");
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(0));
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);
    }


    /*设置全屏popupwindow,同时为window添加渐变背景色*/
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the host activity's window to 30% opacity while the popup is up; dismiss sets it
        // back to 1.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.3f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.showAtLocation(parent, gravity, x, y);
    }

    /*popupwindow消失时恢复背景色*/
    @Override
    public void dismiss() {
        // Every dismissal that goes through this method, including the cancel button, restores
        // full opacity on the activity window.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.dismiss();
    }

    @OnClick({R.id.message_add_black, R.id.message_del_content, R.id.message_look_info, R.id.message_bottom_cancle})
    public void onViewClicked(View view) {
        // Codes sent to the listener are fixed per row: 1 blacklist, 2 delete, 3 view info. The
        // popup stays open after a code is sent, so closing it is left to the listener.
        switch (view.getId()) {
            case R.id.message_add_black:
                infoListener.oninfo(1);
                break;
            case R.id.message_del_content:
                infoListener.oninfo(2);//删除
                break;
            case R.id.message_look_info:
                infoListener.oninfo(3);
                break;
            case R.id.message_bottom_cancle:
                dismiss();
                break;
        }
    }

    public void setinfoListener(infoListener infoListener) {
        this.infoListener = infoListener;
    }

    public interface infoListener {
        void oninfo(int integer);
    }
}
