/*
 * Shows a full-screen transparent popup over an Activity. One action reports choice 0 to a
 * listener, and two other touch targets only close the popup. The constructor inflates the layout,
 * lets ButterKnife wire the three views and their clicks to onViewClicked, and then sizes the
 * window to the screen in pixels. Both showAtLocation and dismiss write alpha 1 and MATCH_PARENT
 * size into the host Activity's window attributes before calling the platform method, so the host
 * stays fully opaque around every show and close.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.R;

public class NotFriendslWindows extends PopupWindow {

    @BindView(R.id.report_pop)
    TextView reportPop;
    @BindView(R.id.report_diss)
    TextView reportDiss;
    @BindView(R.id.pop_person_cneter_lay)
    FrameLayout popPersonCneterLay;

    private View mMenuView;
    private onSubmitListener onSubmitListener;
    private TextView mSubmit;
    private Activity context;
    private int index;

    /**
     * The listener t is called without a null check when report_pop is tapped, so callers must
     * pass a non-null one.
     */
    public NotFriendslWindows(Activity context  , onSubmitListener t) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.pop_ont_friend_share_bbs,
                null);
        // Binding has to happen before any annotated field is used. It targets the inflated view
        // because a PopupWindow is not itself a view.
        ButterKnife.bind(this,mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        onSubmitListener = t;
        // Example: a 1080 by 2340 pixel display gives a 1080 by 2340 pixel popup.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.setHeight(dm.heightPixels);
        this.setWidth(dm.widthPixels);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);

        this.setAnimationStyle(R.style.pop_Animation);

    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @OnClick({R.id.report_pop, R.id.report_diss, R.id.pop_person_cneter_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_pop:
                onSubmitListener.onSubmit(0);
                dismiss();
                break;
            case R.id.report_diss:
            case R.id.pop_person_cneter_lay:
                dismiss();
                break;
        }
    }

    public interface onSubmitListener {
        void onSubmit(int id_action);
    }
}
