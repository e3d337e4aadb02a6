/*
 * Shows a popup with two actions on a post, report or add to blacklist, and passes the choice to
 * the caller as 0 or 1 through onSubmitListener. Butter Knife binds the views and the click
 * handler from the inflated layout. While the popup is shown, the host activity's window is
 * dimmed, and dismiss() restores it.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.R;

public class ReportBbsWindows extends PopupWindow {
    @BindView(R.id.report_pop)
    TextView reportPop;
    @BindView(R.id.report_view)
    View reportView;
    @BindView(R.id.add_black_list)
    TextView addBlackList;
    @BindView(R.id.report_bbs_info)
    RelativeLayout reportBbsInfo;
    private Activity context;
    private View mMenuView;
    private int index;
    private onSubmitListener onSubmitListener;
    private TextView mSubmit;
    /**
     * type is 0 for report_pop and 1 for add_black_list.
     */
    public interface onSubmitListener{
        void onSubmit(int type);
    }
    public ReportBbsWindows(Activity context, onSubmitListener onSubmitListener){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.pop_report_share_bbs, null);
        // Binding must happen before the click handler can fire, because Butter Knife is what
        // wires both action views to onClick.
        ButterKnife.bind(this, mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = onSubmitListener;
        // The height is one sixth of the screen height; for example, 1920 px gives 320 px.
        this.setHeight(context.getResources().getDisplayMetrics().heightPixels /6);


        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.argb(0,0,0,0));
        // A ColorDrawable of 0 is fully transparent, so only the layout's own drawing shows.
        this.setBackgroundDrawable(new ColorDrawable(000000));
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);
    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        // Dims the activity window to alpha 0.3 before showing; only dismiss() sets it back to 1,
        // so each show must be followed by dismiss to undo the dimming.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.3f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.dismiss();
    }

    /**
     * Each choice notifies the listener given to the constructor, which must be non-null, and then
     * closes the popup, which also restores full brightness.
     */
    @OnClick({R.id.report_pop, R.id.add_black_list})
    public void onClick( View view) {
        switch (view.getId()){
            case R.id.report_pop:
                onSubmitListener.onSubmit(0);
                dismiss();
                break;

            case R.id.add_black_list:
                onSubmitListener.onSubmit(1);
                dismiss();
                break;
        }
    }
}
