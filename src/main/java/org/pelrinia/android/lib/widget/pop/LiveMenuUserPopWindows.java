/*
 * A popup holding a RecyclerView of live users, sized to a fixed fraction of the screen height.
 * The constructor inflates the layout and lets ButterKnife fill the RecyclerView and lay through
 * LiveMenuUserPopWindows_ViewBinding. showAtLocation dims the host activity to alpha 0.3, and
 * dismiss restores alpha 1, so both need the Activity kept in context.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.Model.LiveUserBean;

public class LiveMenuUserPopWindows extends PopupWindow {

    @BindView(R.id.pop_live_user_recyclerview)
    RecyclerView popLiveUserRecyclerview;
    @BindView(R.id.lay)
    RelativeLayout lay;
    private View mMenuView;
    private Activity context;
    private int index;

    public LiveMenuUserPopWindows(Activity context, List<LiveUserBean> member, int index) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_live_user, null);
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Uses 35/54 of the screen height with integer division. For example, 1920 px gives 1920 *
        // 35 = 67200, and 67200 / 54 = 1244 px.
        this.setHeight(dm.heightPixels * 35 / 54);
        this.setWidth(LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));

        // Only focus is enabled here; unlike the share popup, outside touch is left at its
        // default.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = 0.3f;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.width = LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = 1f;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.width = LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

}
