/*
 * Presents a popup with three join modes, public, verify and close, marks the current one and
 * reports the user's choice. The constructor shows the check mark that matches joinType. Clicks
 * arrive in onClick through the ButterKnife binding, and each choice passes its code to the
 * listener and closes the popup. showAtLocation dims the host activity window and dismiss undoes
 * it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.R;

public class SettingCrowdVerifyPopWindows extends PopupWindow {

    @BindView(R.id.public_join_selected)
    ImageView publicJoinSelected;
    @BindView(R.id.verify_join_selected)
    ImageView verifyJoinSelected;
    @BindView(R.id.close_join_selected)
    ImageView closeJoinSelected;

    private View mMenuView;
    private Activity context;

    /**
     * May be null, in which case a tap on a mode does nothing, not even close the popup.
     */
    private onSubmitListener onSubmitListener;


    public interface onSubmitListener {
        void onSubmit(int type);
    }

    public SettingCrowdVerifyPopWindows(Activity context,int joinType,onSubmitListener onSubmitListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_setting_crowd_verify, null);
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = onSubmitListener;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Height wraps the inflated layout, while the width spans the screen.
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));//0为透明度
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
        // These codes match the ones onClick sends: 2 marks close, 1 marks verify, and any other
        // value, such as 0 or -1, falls through to public.
        if(joinType==2){
            closeJoinSelected.setVisibility(View.VISIBLE);
        }else if(joinType==1) {
            verifyJoinSelected.setVisibility(View.VISIBLE);
        }else{
            publicJoinSelected.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.public_join_rl, R.id.verify_join_rl, R.id.close_join_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.public_join_rl:
                // The listener is told first and the popup closes afterwards, so the callback runs
                // while the activity is still dimmed.
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(0);
                    dismiss();
                }
                break;
            case R.id.verify_join_rl:
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(1);
                    dismiss();
                }
                break;
            case R.id.close_join_rl:
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(2);
                    dismiss();
                }
                break;
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 显示窗口
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Alpha 0.3 leaves the activity behind the popup at 30 percent opacity.
        lp.alpha = 0.3f;  //0.0-1.0
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Restores full opacity before the popup is removed.
        lp.alpha = 1f;  //0.0-1.0
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }
}
